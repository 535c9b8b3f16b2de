/*
 * Scrolls the ruler so goalValue sits at its centre. Example: 58.7 with width 1080 scrolls to 5870
 * - 540 = 5330.
 */
package com.calrovia.ui.acitvity;

class GoalScrollRunnable
  implements Runnable
{
  final GoalActivity activity;

  GoalScrollRunnable(GoalActivity paramGoalActivity)
  {
    this.activity = paramGoalActivity;
  }

  @Override
  public void run()
  {
    this.activity.horizontalScrollView.scrollTo((int)(100.0D * this.activity.goalValue - this.activity.horizontalScrollView.getWidth() / 2), 0);
  }
}
