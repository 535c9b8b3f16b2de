/*
 * Reports ShareSDK share outcomes through UIHandler, with the report activity as callback. Cancel
 * sends 0. Completion sends 1, or 2 when the result map is empty. An error prints its trace and
 * sends -1.
 */
package com.calrovia.ui.acitvity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

class ShareResultListener
  implements PlatformActionListener
{
  final HealthReportActivity activity;

  ShareResultListener(HealthReportActivity paramHealthReportActivity)
  {
    this.activity = paramHealthReportActivity;
  }

  @Override
  public void onCancel(Platform platform, int action)
  {
    UIHandler.sendEmptyMessage(0, this.activity);
  }

  @Override
  public void onComplete(Platform platform, int action, HashMap<String, Object> result)
  {
    // result must be non-null. An empty result map is reported apart from a non-empty one.
    if (result.size() == 0)
      UIHandler.sendEmptyMessage(2, this.activity);
    else
      UIHandler.sendEmptyMessage(1, this.activity);
  }

  @Override
  public void onError(Platform platform, int action, Throwable error)
  {
    error.printStackTrace();
    UIHandler.sendEmptyMessage(-1, this.activity);
  }
}
