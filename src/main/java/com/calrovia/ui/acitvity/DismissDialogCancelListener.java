/*
 * Dialog button listener that dismisses the device list activity's custom dialog; custom must be
 * non-null when the button is pressed.
 */
package com.calrovia.ui.acitvity;

import android.content.DialogInterface;

class DismissDialogCancelListener
  implements DialogInterface.OnClickListener
{
  final DeviceListActivity activity;

  DismissDialogCancelListener(DeviceListActivity paramDeviceListActivity)
  {
    this.activity = paramDeviceListActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.custom.dismiss();
  }
}
