/*
 * Background ticker for the resend countdown. Each second it posts message 1 to the activity's
 * handler while the shared counter i is above zero. Once i is zero or below it posts message 2 and
 * ends.
 */
package com.calrovia.ui.acitvity;

import android.os.Message;

public class CountdownThread extends Thread
{
  final FindPasswordTelephoneActivity activity;

  public CountdownThread(FindPasswordTelephoneActivity paramFindPasswordTelephoneActivity)
  {
    this.activity = paramFindPasswordTelephoneActivity;
  }

  @Override
  public void run()
  {
    boolean counting = true;
    // ticks once a second until the countdown reaches zero
    while (counting)
    {
      // An exception from sleep or sending is swallowed, and the loop just runs another tick.
      try
      {
        Thread.sleep(1000L);
        Message localMessage = new Message();
        if (this.activity.i <= 0)
        {
          localMessage.what = 2;
          counting = false;
        }
        else
        {
          localMessage.what = 1;
        }
        this.activity.handler.sendMessage(localMessage);
      }
      catch (Exception localException)
      {
      }
    }
  }
}
