package com.calrovia.ui.acitvity;

import android.content.Intent;
import android.view.View;

/**
 * Handles the device list menu: one item opens pairing, the other opens MipcaActivityCapture.
 */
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
    case 2131230962:
    {
      Intent localIntent2 = new Intent(DeviceListActivity.mContext, DeviceBluetoothPairBindingActivity.class);
      this.activity.startActivity(localIntent2);
      break;
    }
    case 2131230963:
    {
      Intent localIntent1 = new Intent(DeviceListActivity.mContext, MipcaActivityCapture.class);
      this.activity.startActivity(localIntent1);
      break;
    }
    default:
      break;
    }
    // The popup is closed after every click, including unknown ids. custom may be null here.
    if (this.activity.custom != null)
      this.activity.custom.dismiss();
  }
}
