package com.calrovia.ui.acitvity;

import com.calrovia.net.RequestCallback;

/**
 * Maps the send-code reply to a tip. Statuses 200 and 424 each have their own message; every other
 * status and any failure share one.
 */
class EmailCodeCallback extends RequestCallback
{
  final EmailResetClickListener clickListener;

  EmailCodeCallback(EmailResetClickListener paramEmailResetClickListener)
  {
    this.clickListener = paramEmailResetClickListener;
  }

  @Override
  public void onResponse(int paramInt, String paramString)
  {
    if (paramInt == 200)
      this.clickListener.activity.showSimpleDialogTips(2131296384);
    else if (paramInt == 424)
      this.clickListener.activity.showSimpleDialogTips(2131296385);
    else
      this.clickListener.activity.showSimpleDialogTips(2131296386);
  }

  @Override
  public void onFailure(Throwable paramThrowable, String paramString)
  {
    this.clickListener.activity.showSimpleDialogTips(2131296386);
  }
}
