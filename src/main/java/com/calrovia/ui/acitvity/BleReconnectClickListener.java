/*
 * Reconnect button handler: any click, whatever view was tapped, makes the device list activity
 * set up its Bluetooth LE interface again.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

class BleReconnectClickListener
  implements View.OnClickListener
{
  final DeviceListActivity activity;

  BleReconnectClickListener(DeviceListActivity paramDeviceListActivity)
  {
    this.activity = paramDeviceListActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.initOnSetBleInterface();
  }
}
