/*
 * Steps the goal ruler left by 100 scroll pixels, which is 1.0 in value, and refreshes the shown
 * goal.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

class GoalDecreaseClickListener
  implements View.OnClickListener
{
  final GoalActivity activity;

  GoalDecreaseClickListener(GoalActivity paramGoalActivity)
  {
    this.activity = paramGoalActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // The scroll is floored to a multiple of 10. Example: scrollX 5437 gives 5430 - 100 = 5330.
    int i = 10 * (this.activity.horizontalScrollView.getScrollX() / 10) - 100;
    int j = this.activity.horizontalScrollView.getWidth() / 2;
    // It moves only if the centre stays at or above pixel 3000 (value 30.0); otherwise the click
    // does nothing.
    if (i >= 3000 - j)
    {
      this.activity.horizontalScrollView.scrollTo(i, 0);
      this.activity.goalValue = ((i + j) / 100.0D);
      this.activity.goalValue += 1.0E-8;
      BigDecimal localBigDecimal = new BigDecimal(this.activity.goalValue);
      this.activity.currentGoal.setText("" + localBigDecimal.setScale(1, RoundingMode.HALF_UP).floatValue());
      if (this.activity.isLb)
        this.activity.goalImage.setImageLevel((int)((i + j) / 55.115D));
      else
        this.activity.goalImage.setImageLevel((i + j) / 25);
    }
  }
}
