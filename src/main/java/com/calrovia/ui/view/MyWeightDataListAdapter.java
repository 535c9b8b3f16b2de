/*
 * Formats weight rows as weight, unit, BMI label and BMI, each value with one decimal: 72.46 and
 * 23.04 with units "kg" and "BMI" read "72.5 kg  BMI 23.0".
 */
package com.calrovia.ui.view;

import android.content.Context;

import com.calrovia.dp.bean.Record;

import java.util.List;

public class MyWeightDataListAdapter extends RecordListAdapter {
	public final List deleteWeightList = deleteList;
	/** The weight unit and the BMI label. */
	final String[] units;

	public MyWeightDataListAdapter(Context context, List records, String[] units) {
		super(context, records);
		this.units = units;
	}

	@Override
	String format(Record r) {
		return String.format("%.1f %s  %s %.1f", r.value1, units[0], units[1], r.value2);
	}
}
