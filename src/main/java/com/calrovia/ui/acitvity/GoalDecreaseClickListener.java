package com.calrovia.ui.acitvity;

import android.view.View;

import java.math.BigDecimal;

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
    // One step is 100 px, which is 1.0 in goal value.
    int i = 10 * (this.activity.horizontalScrollView.getScrollX() / 10) - 100;
    int j = this.activity.horizontalScrollView.getWidth() / 2;
    // A step that would pass the lower bound is skipped, not shortened, so at 30.5 nothing
    // happens.
    if (i >= 3000 - j)
    {
      this.activity.horizontalScrollView.scrollTo(i, 0);
      // This value and image computation must stay the same as GoalTouchListener.updateGoalValue.
      this.activity.goalValue = ((i + j) / 100.0D);
      GoalActivity localGoalActivity1 = this.activity;
      localGoalActivity1.goalValue = (1.0E-008D + localGoalActivity1.goalValue);
      BigDecimal localBigDecimal = new BigDecimal(this.activity.goalValue);
      this.activity.currentGoal.setText("" + localBigDecimal.setScale(1, 4).floatValue());
      if (this.activity.isok)
        this.activity.goalImage.setImageLevel((int)((i + j) / 55.115D));
      else
        this.activity.goalImage.setImageLevel((i + j) / 25);
    }
  }
}
