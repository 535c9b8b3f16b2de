/*
 * Drives the resend countdown on the handler's thread. Message 1 decrements the activity's shared
 * counter i and shows it with the seconds suffix. Message 2 resets the counter and re-enables the
 * resend button. CountdownThread posts both messages.
 */
package com.calrovia.ui.acitvity;

import android.os.Handler;
import android.os.Message;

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
    case 1:
      // Example: i at 60 shows 59 plus the suffix after the first tick.
      this.activity.i--;
      this.activity.mSendAgain.setText(this.activity.i + FindPasswordTelephoneActivity.mContext.getString(R.string.countdown_seconds));
      break;
    case 2:
      // Resetting to 60 readies the next send; the thread stops after posting 2.
      this.activity.i = 60;
      this.activity.mSendAgain.setText(R.string.btn_send_again);
      this.activity.mSendAgain.setBackgroundResource(R.drawable.btn_resend_enabled);
      this.activity.mSendAgain.setEnabled(true);
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
