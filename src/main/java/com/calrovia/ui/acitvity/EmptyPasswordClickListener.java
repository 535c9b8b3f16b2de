/*
 * Dismisses whatever dialog the activity's custom field holds at click time, not necessarily the
 * dialog passed in.
 */
package com.calrovia.ui.acitvity;

import android.content.DialogInterface;

/**
 * Closes the tip dialog.
 */
class EmptyPasswordClickListener implements DialogInterface.OnClickListener {
	final ConfigWifiActivity activity;

	EmptyPasswordClickListener(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.custom.dismiss();
	}
}
