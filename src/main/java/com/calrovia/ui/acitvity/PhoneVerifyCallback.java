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
  public void onResponse(int status, String body)
  {
    if (status == 200)
      this.activity.showSimpleDialogTips(R.string.tip_reset_success);
    else
      this.activity.showSimpleDialogTips(R.string.tip_network_error);
  }

  @Override
  public void onFailure(Throwable error, String message)
  {
    this.activity.showSimpleDialogTips(R.string.tip_network_error);
  }
}
