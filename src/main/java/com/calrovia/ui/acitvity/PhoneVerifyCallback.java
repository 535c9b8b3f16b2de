package com.calrovia.ui.acitvity;

import com.calrovia.net.RequestCallback;

/**
 * Status 200 shows the success tip. Any other status (such as a wrong or expired code) and any
 * failure show the shared error tip.
 */
class PhoneVerifyCallback extends RequestCallback
{
  final FindPasswordTelephoneActivity activity;

  PhoneVerifyCallback(FindPasswordTelephoneActivity paramFindPasswordTelephoneActivity)
  {
    this.activity = paramFindPasswordTelephoneActivity;
  }

  @Override
  public void onResponse(int paramInt, String paramString)
  {
    if (paramInt == 200)
      this.activity.showSimpleDialogTips(2131296374);
    else
      this.activity.showSimpleDialogTips(2131296386);
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
    this.activity.showSimpleDialogTips(2131296386);
  }
}
