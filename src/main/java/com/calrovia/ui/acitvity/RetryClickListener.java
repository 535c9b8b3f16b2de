package com.calrovia.ui.acitvity;

import android.view.View;

/**
 * Sends again from the result panel, without the start animation: the frames cycle at once.
 */
class RetryClickListener implements View.OnClickListener {
	final ConfigWifiActivity activity;

	RetryClickListener(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mLlResult.setVisibility(View.GONE);
		activity.startBroadcast(false);
		if (activity.isBroadcast) {
			activity.mHandler.post(activity.mBroadcastAnimation);
		} else {
			activity.mLlResult.setVisibility(View.VISIBLE);
		}
	}
}
