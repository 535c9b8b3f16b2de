/*
 * Formats blood pressure rows with no decimals, so 120, 80 and 72 read "120/80 mmHg  72 bpm".
 */
package com.calrovia.ui.view;

import android.content.Context;

import com.calrovia.dp.bean.Record;

import java.util.List;

public class MyBPDataListAdapter extends RecordListAdapter {
	/**
	 * The same list as deleteList.
	 */
	public final List deleteBpList = deleteList;

	public MyBPDataListAdapter(Context context, List records) {
		super(context, records);
	}

	@Override
	String format(Record r) {
		return String.format("%.0f/%.0f mmHg  %.0f bpm", r.value1, r.value2, r.value3);
	}
}
