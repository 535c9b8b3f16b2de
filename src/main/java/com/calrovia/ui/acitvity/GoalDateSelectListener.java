/*
 * Copies the date picked in the popup into the goal date label, then parses it with the activity's
 * dateFormat into the member's goal expiry date.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

import java.text.ParseException;

class GoalDateSelectListener
  implements View.OnClickListener
{
  final GoalDateClickListener parent;

  GoalDateSelectListener(GoalDateClickListener paramGoalDateClickListener)
  {
    this.parent = paramGoalDateClickListener;
  }

  @Override
  public void onClick(View paramView)
  {
    this.parent.activity.goalDate.setText(this.parent.activity.mPopupWindow.getDate());
    try
    {
      this.parent.activity.member.weightGoalOfExpireDate = this.parent.activity.dateFormat.parse(this.parent.activity.mPopupWindow.getDate());
    }
    catch (ParseException localParseException)
    {
      localParseException.printStackTrace();
    }
  }
}
