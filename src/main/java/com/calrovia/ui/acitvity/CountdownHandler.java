package com.calrovia.ui.acitvity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the handler's thread and updates mSendAgain from CountdownThread messages.
 */
class CountdownHandler extends Handler
{
  final FindPasswordTelephoneActivity activity;

  CountdownHandler(FindPasswordTelephoneActivity paramFindPasswordTelephoneActivity)
  {
    this.activity = paramFindPasswordTelephoneActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // what 1 decrements i and shows it followed by a fixed string resource.
    case 1:
      FindPasswordTelephoneActivity localFindPasswordTelephoneActivity = this.activity;
      localFindPasswordTelephoneActivity.i = (-1 + localFindPasswordTelephoneActivity.i);
      this.activity.mSendAgain.setText(this.activity.i + FindPasswordTelephoneActivity.mContext.getString(2131296359));
      break;
    // what 2 sets i back to 60 and restores the button's text, background and enabled state, so a
    // new countdown can start.
    case 2:
      this.activity.i = 60;
      this.activity.mSendAgain.setText(2131296358);
      this.activity.mSendAgain.setBackgroundResource(2130837540);
      this.activity.mSendAgain.setEnabled(true);
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
