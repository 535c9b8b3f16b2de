package com.calrovia.ui.acitvity;

import android.view.View;

/**
 * The title's right button enters or leaves edit mode.
 */
class DataListEditClickListener implements View.OnClickListener {
	final DataListActivity activity;

	DataListEditClickListener(DataListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commit();
	}
}
