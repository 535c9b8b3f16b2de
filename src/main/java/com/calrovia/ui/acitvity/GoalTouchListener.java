package com.calrovia.ui.acitvity;

import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

class GoalTouchListener
  implements View.OnTouchListener
{
  final GoalActivity activity;

  GoalTouchListener(GoalActivity paramGoalActivity)
  {
    this.activity = paramGoalActivity;
  }

  // derives the goal value from the ruler's center position
  final void updateGoalValue()
  {
    // The scroll offset is rounded down to a multiple of 10 and half the width is added, so the
    // value is read under the view's center.
    int i = 10 * (this.activity.horizontalScrollView.getScrollX() / 10);
    int j = this.activity.horizontalScrollView.getWidth() / 2;
    // The value is the center position divided by 100, so scroll 6500 with width 1000 gives 70.0.
    this.activity.goalValue = ((i + j) / 100.0D);
    // Adding 1e-8 before HALF_UP rounding makes doubles that sit just below a .x5 boundary
    // round up.
    this.activity.goalValue += 1.0E-8;
    BigDecimal localBigDecimal = new BigDecimal(this.activity.goalValue);
    this.activity.currentGoal.setText("" + localBigDecimal.setScale(1, RoundingMode.HALF_UP).floatValue());
    // The level divides the center position by 55.115 or by 25, so 7000 gives 127 or 280.
    if (this.activity.isLb)
      this.activity.goalImage.setImageLevel((int)((i + j) / 55.115D));
    else
      this.activity.goalImage.setImageLevel((i + j) / 25);
  }

  // scrolls back when the ruler was moved past either end
  final void clampScroll()
  {
    // Allowed center positions are 3000 to 30000, which are values 30.0 to 300.0. Beyond them the
    // view snaps back so that the nearer bound is under its center.
    int i = 10 * (this.activity.horizontalScrollView.getScrollX() / 10);
    int j = this.activity.horizontalScrollView.getWidth() / 2;
    if (i < 3000 - j)
      this.activity.horizontalScrollView.smoothScrollTo(3000 - j, 0);
    else if (i > 30000 - j)
      this.activity.horizontalScrollView.smoothScrollTo(30000 - j, 0);
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // On ACTION_UP a settle poller is posted; on ACTION_MOVE the value updates live. Returning
    // false lets the scroll view still handle the touch.
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
      GoalActivity.handler.post(new ScrollSettleRunnable(this));
    else if (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE)
      updateGoalValue();
    return false;
  }
}
