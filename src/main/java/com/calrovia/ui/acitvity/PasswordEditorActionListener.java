/*
 * Hooks the password field's keyboard action to the send path.
 */
package com.calrovia.ui.acitvity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action starts sending, like the config button.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final ConfigWifiActivity activity;

	PasswordEditorActionListener(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the done action sends, passing true where the retry path passes false; other
		// actions return false so the field handles them as usual.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.startBroadcast(true);
			return true;
		}
		return false;
	}
}
