/*
 * Flips whether the goal is enabled on each click, then has the activity redraw the goal button
 * for the new state.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

class GoalToggleClickListener
  implements View.OnClickListener
{
  final GoalActivity activity;

  GoalToggleClickListener(GoalActivity paramGoalActivity)
  {
    this.activity = paramGoalActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.isOpenGoal = !this.activity.isOpenGoal;
    this.activity.changeGoalButton();
  }
}
