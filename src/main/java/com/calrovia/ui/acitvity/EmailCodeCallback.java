/*
 * Turns the reply to the email verification-code request into a tip dialog on
 * FindPasswordEmailActivity. Status 200 reports the code sent and 424 reports an unregistered
 * address. Any other status, or a failure, shows the network error tip.
 */
package com.calrovia.ui.acitvity;

import com.calrovia.net.RequestCallback;

class EmailCodeCallback extends RequestCallback
{
  final EmailResetClickListener clickListener;

  EmailCodeCallback(EmailResetClickListener paramEmailResetClickListener)
  {
    this.clickListener = paramEmailResetClickListener;
  }

  @Override
  public void onResponse(int status, String body)
  {
    if (status == 200)
      this.clickListener.activity.showSimpleDialogTips(R.string.tip_code_sent);
    else if (status == 424)
      this.clickListener.activity.showSimpleDialogTips(R.string.tip_not_registered);
    else
      this.clickListener.activity.showSimpleDialogTips(R.string.tip_network_error);
  }

  @Override
  public void onFailure(Throwable error, String message)
  {
    this.clickListener.activity.showSimpleDialogTips(R.string.tip_network_error);
  }
}
