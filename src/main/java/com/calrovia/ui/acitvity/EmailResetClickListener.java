package com.calrovia.ui.acitvity;

import android.view.View;

import com.calrovia.net.AccountApi;

/**
 * Requests a reset code for the entered email address.
 */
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
    case 2131230803:
    {
      // Checks run in order: empty, email format, then network. Only the first failure is shown,
      // and no request is sent.
      String str = this.activity.mEmailaddr.getText().toString().trim();
      if (str.length() == 0)
      {
        this.activity.showSimpleDialogTips(2131296366);
      }
      else if (!FindPasswordEmailActivity.isEmail(str))
      {
        this.activity.showSimpleDialogTips(2131296376);
      }
      else if (!this.activity.checkNetwork())
      {
        this.activity.showSimpleDialogTips(2131296386);
      }
      else
      {
        // EmailCodeCallback handles the reply and shows a tip for every outcome.
        AccountApi.sendVerifyCode(this.activity.getApplicationContext(), str, 1, new EmailCodeCallback(this), true);
      }
      break;
    }
    default:
      break;
    }
  }
}
