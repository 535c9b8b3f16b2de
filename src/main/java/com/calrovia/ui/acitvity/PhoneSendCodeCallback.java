/*
 * Handles the reply to the phone verification-code request. Status 200 starts a CountdownThread
 * and disables the resend button with its disabled background, and CountdownHandler re-enables it
 * when the count ends. Status 424 shows the not-registered tip. Other statuses and failures show
 * the network error tip.
 */
package com.calrovia.ui.acitvity;

import com.calrovia.net.RequestCallback;

class PhoneSendCodeCallback extends RequestCallback
{
  final FindPasswordTelephoneActivity activity;

  PhoneSendCodeCallback(FindPasswordTelephoneActivity paramFindPasswordTelephoneActivity)
  {
    this.activity = paramFindPasswordTelephoneActivity;
  }

  @Override
  public void onResponse(int status, String body)
  {
    if (status == 200)
    {
      new CountdownThread(this.activity).start();
      this.activity.mSendAgain.setEnabled(false);
      this.activity.mSendAgain.setBackgroundResource(R.drawable.btn_resend_disabled);
    }
    else if (status == 424)
    {
      this.activity.showSimpleDialogTips(R.string.tip_not_registered);
    }
    else
    {
      this.activity.showSimpleDialogTips(R.string.tip_network_error);
    }
  }

  @Override
  public void onFailure(Throwable error, String message)
  {
    this.activity.showSimpleDialogTips(R.string.tip_network_error);
  }
}
