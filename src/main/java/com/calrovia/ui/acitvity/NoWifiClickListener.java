/*
 * Dismisses the activity's shared custom dialog, whatever dialog or button index is passed in.
 */
package com.calrovia.ui.acitvity;

import android.content.DialogInterface;

/**
 * Closes the tip dialog.
 */
class NoWifiClickListener implements DialogInterface.OnClickListener {
	final ConfigWifiActivity activity;

	NoWifiClickListener(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.custom.dismiss();
	}
}
