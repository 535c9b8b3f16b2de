package com.calrovia.ui.acitvity;

import com.calrovia.net.RequestCallback;

/**
 * Only status 200 shows a tip. Any other status shows nothing, and a failure shows the shared
 * error tip.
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
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
    this.activity.showSimpleDialogTips(2131296386);
  }
}
