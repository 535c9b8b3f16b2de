/*
 * Opens the goal expiry date picker. The popup is built on the first click and cached in the
 * activity. Its starting date is the member's goal expiry date, or today when that date is missing
 * or already past. Later clicks reuse the cached popup as it was left, and picking a date goes to
 * GoalDateSelectListener.
 */
package com.calrovia.ui.acitvity;

import android.view.Gravity;
import android.view.View;

import com.calrovia.ui.view.DatePopupWindow;
import com.calrovia.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

class GoalDateClickListener
  implements View.OnClickListener
{
  final GoalActivity activity;

  GoalDateClickListener(GoalActivity paramGoalActivity)
  {
    this.activity = paramGoalActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Only the first click sets the date, so the picker keeps any date chosen earlier.
    if (this.activity.mPopupWindow == null)
    {
      this.activity.mPopupWindow = new DatePopupWindow(this.activity, this.activity.mLayoutInflater, new GoalDateSelectListener(this), this.activity.MAXAGE);
      Date localDate = this.activity.member.weightGoalOfExpireDate;
      if (localDate != null)
      {
        // an expired goal date falls back to today
        if (localDate.getTime() <= Calendar.getInstance().getTime().getTime())
          this.activity.mPopupWindow.setDate(DateUtil.formatDate(Calendar.getInstance().getTime(), 0, GoalActivity.mContext));
        else
          this.activity.mPopupWindow.setDate(DateUtil.formatDate(localDate, 0, GoalActivity.mContext));
      }
      else
      {
        this.activity.mPopupWindow.setDate(DateUtil.formatDate(Calendar.getInstance().getTime(), 0, GoalActivity.mContext));
      }
    }
    this.activity.mPopupWindow.showAtLocation(this.activity.findViewById(R.id.goal_root), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
  }
}
