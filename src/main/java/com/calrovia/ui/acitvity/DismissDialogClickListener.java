/*
 * Dismisses the device list activity's custom dialog for any dialog button, whichever was pressed;
 * custom must already be set.
 */
package com.calrovia.ui.acitvity;

import android.content.DialogInterface;

class DismissDialogClickListener
  implements DialogInterface.OnClickListener
{
  final DeviceListActivity activity;

  DismissDialogClickListener(DeviceListActivity paramDeviceListActivity)
  {
    this.activity = paramDeviceListActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.custom.dismiss();
  }
}
