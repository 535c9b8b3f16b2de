package com.calrovia.ui.acitvity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When Wi-Fi drops while sending, sending stops, the entry panel comes back and the tip shows.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final ConfigWifiActivity activity;

	ConnectivityReceiver(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isBroadcast && !activity.isWifiConnected()) {
			activity.onBackPressed();
			activity.showSimpleDialogTips(R.string.tip_wifi_not_connected);
		}
	}
}
