/*
 * Formats height rows with one decimal, so 172.46 reads "172.5 cm"; delete handling comes from
 * RecordListAdapter.
 */
package com.calrovia.ui.view;

import android.content.Context;

import com.calrovia.dp.bean.Record;

import java.util.List;

public class MyHeightDataListAdapter extends RecordListAdapter {
	public final List deleteHeightList = deleteList;

	public MyHeightDataListAdapter(Context context, List records) {
		super(context, records);
	}

	@Override
	String format(Record r) {
		return String.format("%.1f cm", r.value1);
	}
}
