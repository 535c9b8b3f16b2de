package com.calrovia.ui.acitvity;

import android.view.View;

import com.calrovia.airkiss.ResultListener;

/**
 * Shows the sender's result: 10000 success, a timeout failure. Code 0 means sending was stopped
 * (back or leaving the screen), which shows nothing.
 */
class AirKissCallback implements ResultListener {
	final ConfigWifiActivity activity;

	AirKissCallback(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {
		if (code == 0) {
			return;
		}
		activity.isBroadcast = false;
		activity.mHandler.removeCallbacksAndMessages(null);
		activity.mImgDevice.setImageResource(R.drawable.device_config_device_bg);
		boolean success = code == 10000;
		activity.mTvResult.setText(success ? R.string.config_success : R.string.config_fail);
		activity.mTvTips.setText(success ? R.string.config_success_tip : R.string.config_fail_tip);
		activity.mBtnRetry.setVisibility(success ? View.GONE : View.VISIBLE);
		activity.mLlResult.setVisibility(View.VISIBLE);
	}
}
