/*
 * Validates the email field and requests a verification code when the send button is tapped. The
 * address is trimmed, then checked for emptiness, email format and network access in that order.
 * The first check that fails is shown as a tip. Only input that passes all three is sent, and
 * EmailCodeCallback handles the reply.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

import com.calrovia.net.AccountApi;

class EmailResetClickListener
  implements View.OnClickListener
{
  final FindPasswordEmailActivity activity;

  EmailResetClickListener(FindPasswordEmailActivity paramFindPasswordEmailActivity)
  {
    this.activity = paramFindPasswordEmailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.email_send_btn:
    {
      String str = this.activity.mEmailaddr.getText().toString().trim();
      if (str.length() == 0)
      {
        this.activity.showSimpleDialogTips(R.string.tip_email_empty);
      }
      else if (!FindPasswordEmailActivity.isEmail(str))
      {
        this.activity.showSimpleDialogTips(R.string.tip_email_invalid);
      }
      else if (!this.activity.checkNetwork())
      {
        this.activity.showSimpleDialogTips(R.string.tip_network_error);
      }
      else
      {
        AccountApi.sendVerifyCode(this.activity.getApplicationContext(), str, 1, new EmailCodeCallback(this), true);
      }
      break;
    }
    default:
      break;
    }
  }
}
