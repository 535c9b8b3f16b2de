/*
 * Links the end of the start animation to the activity's frame loop; animation start and repeat do
 * nothing.
 */
package com.calrovia.ui.acitvity;

import android.view.animation.Animation;

/**
 * When the start animation ends, the frames start cycling.
 */
class BroadcastAnimationListener implements Animation.AnimationListener {
	final ConfigWifiActivity activity;

	BroadcastAnimationListener(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The runnable is posted on mHandler, so AirKissCallback's
		// removeCallbacksAndMessages(null) on that handler also cancels any pending frame.
		activity.mHandler.post(activity.mBroadcastAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
