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
  public void onResponse(int paramInt, String paramString)
  {
    // On success the countdown starts and the resend button stays disabled until CountdownHandler
    // receives what 2.
    if (paramInt == 200)
    {
      new CountdownThread(this.activity).start();
      this.activity.mSendAgain.setEnabled(false);
      this.activity.mSendAgain.setBackgroundResource(2130837509);
    }
    else if (paramInt == 424)
    {
      this.activity.showSimpleDialogTips(2131296385);
    }
    else
    {
      this.activity.showSimpleDialogTips(2131296386);
    }
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
    this.activity.showSimpleDialogTips(2131296386);
  }
}
