package com.calrovia.ui.acitvity;

/**
 * Shows the next animation frame and comes back while sending.
 */
class BroadcastAnimationTask implements Runnable {
	final ConfigWifiActivity activity;

	BroadcastAnimationTask(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isBroadcast) {
			activity.mImgDevice.setImageResource(activity.mAnimationImgArray[activity.mAnimationCount++ % activity.mAnimationImgArray.length]);
			activity.mHandler.postDelayed(this, 300);
		}
	}
}
