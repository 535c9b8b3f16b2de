package com.calrovia.ui.acitvity;

class ScrollSettleRunnable
  implements Runnable
{
  final GoalTouchListener touchListener;
  private int lastScrollX;

  ScrollSettleRunnable(GoalTouchListener paramGoalTouchListener)
  {
    this.touchListener = paramGoalTouchListener;
    // Because lastScrollX starts at 0, the first run reposts unless the view is exactly at 0.
    this.lastScrollX = 0;
  }

  @Override
  public void run()
  {
    // keeps polling while the ruler is still scrolling
    if ((this.lastScrollX != this.touchListener.activity.horizontalScrollView.getScrollX()) && (this.touchListener.activity.isLb))
    {
      // Polling repeats every 100 ms when isLb is true and every 50 ms otherwise.
      GoalActivity.handler.postDelayed(this, 100L);
      this.lastScrollX = this.touchListener.activity.horizontalScrollView.getScrollX();
    }
    else if (this.lastScrollX != this.touchListener.activity.horizontalScrollView.getScrollX())
    {
      GoalActivity.handler.postDelayed(this, 50L);
      this.lastScrollX = this.touchListener.activity.horizontalScrollView.getScrollX();
    }
    // The value update and clamp run on every poll, not only the last one.
    this.touchListener.updateGoalValue();
    this.touchListener.clampScroll();
  }
}
