/*
 * Any click on the view it is attached to calls the activity's startBroadcast(true) to send again.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

class ConfigClickListener implements View.OnClickListener {
	final ConfigWifiActivity activity;

	ConfigClickListener(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startBroadcast(true);
	}
}
