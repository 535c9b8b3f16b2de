/*
 * Numbered rows for the pairing user list; tapping a row returns its 1-based user number as the
 * result.
 */
package com.calrovia.ui.acitvity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The user names a multi-user device sent, numbered p1, p2, ...; a tap returns that user number.
 */
class DeviceBindingUserListAdapter extends ArrayAdapter implements View.OnClickListener {
	final DeviceBindingUserListActivity activity;

	DeviceBindingUserListAdapter(DeviceBindingUserListActivity activity, Context context, List users) {
		super(context, android.R.layout.simple_list_item_1, users);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, view, parent);
		row.setText("p" + (position + 1) + "  " + getItem(position));
		// super.getView may reuse a row, so the text, the tag and the listener are set again on
		// every call. The tag carries the user number to onClick.
		row.setTag(position + 1);
		row.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View v) {
		// The userNo key is the one DeviceBluetoothPairBindingActivity.onActivityResult reads,
		// with 0 as its default.
		activity.setResult(DeviceBindingUserListActivity.RESULT_OK, new Intent().putExtra("userNo", (Integer) v.getTag()));
		activity.finish();
	}
}
