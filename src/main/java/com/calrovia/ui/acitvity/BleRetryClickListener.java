/*
 * Retry button handler that, on any click, delegates to the device list activity's
 * initOnSetBleInterface to set up Bluetooth LE again.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

class BleRetryClickListener
  implements View.OnClickListener
{
  final DeviceListActivity activity;

  BleRetryClickListener(DeviceListActivity paramDeviceListActivity)
  {
    this.activity = paramDeviceListActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.initOnSetBleInterface();
  }
}
