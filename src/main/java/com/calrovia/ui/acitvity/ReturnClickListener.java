/*
 * Hides the result panel and shows the entry panel again; nothing is sent, and only visibility
 * changes.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

/**
 * Leaves the result panel for the entry panel.
 */
class ReturnClickListener implements View.OnClickListener {
	final ConfigWifiActivity activity;

	ReturnClickListener(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mLlResult.setVisibility(View.GONE);
		activity.mLlEnterPanel.setVisibility(View.VISIBLE);
	}
}
