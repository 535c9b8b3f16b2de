/*
 * Handles the device list's popup menu. The pair-Bluetooth item opens the pairing activity and the
 * scan-QR item opens the capture activity. After any click the custom dialog is dismissed if one
 * is set.
 */
package com.calrovia.ui.acitvity;

import android.content.Intent;
import android.view.View;

class DeviceListMenuClickListener
  implements View.OnClickListener
{
  final DeviceListActivity activity;

  DeviceListMenuClickListener(DeviceListActivity paramDeviceListActivity)
  {
    this.activity = paramDeviceListActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.menu_pair_ble:
    {
      this.activity.startActivity(new Intent(DeviceListActivity.mContext, DeviceBluetoothPairBindingActivity.class));
      break;
    }
    case R.id.menu_scan_qr:
    {
      this.activity.startActivity(new Intent(DeviceListActivity.mContext, MipcaActivityCapture.class));
      break;
    }
    default:
      break;
    }
    // This runs for every view id, including ones not matched above.
    if (this.activity.custom != null)
      this.activity.custom.dismiss();
  }
}
