/*
 * Shares the health report as an image. The click screenshots the report view to shareview.jpeg
 * and then calls showOnekeyshare. Any exception from either step shows a share-failed toast.
 */
package com.calrovia.ui.acitvity;

import android.view.View;
import android.widget.Toast;

import com.calrovia.util.FileUtil;

class ShareReportClickListener
  implements View.OnClickListener
{
  final HealthReportActivity activity;

  ShareReportClickListener(HealthReportActivity paramHealthReportActivity)
  {
    this.activity = paramHealthReportActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // The file name is appended directly, so the storage path must end with a separator.
    this.activity.path = (FileUtil.getStoragePath(HealthReportActivity.mContext) + "shareview.jpeg");
    try
    {
      this.activity.takeScreenShot(this.activity.findViewById(R.id.report_view), this.activity.path);
      this.activity.showOnekeyshare(false);
    }
    catch (Exception localException)
    {
      Toast.makeText(HealthReportActivity.mContext, this.activity.getString(R.string.tip_share_failed), Toast.LENGTH_SHORT).show();
      localException.printStackTrace();
    }
  }
}
