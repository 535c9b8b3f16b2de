package com.calrovia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrovia.dp.bean.Record;
import com.calrovia.ui.acitvity.R;
import com.calrovia.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of measurement records: value and date, and in edit mode a delete button that takes the row
 * off the list and queues its id in deleteList until the screen leaves edit mode.
 */
abstract class RecordListAdapter extends BaseAdapter implements View.OnClickListener {
	final Context context;
	final List records;
	final List deleteList = new ArrayList();
	boolean status;

	RecordListAdapter(Context context, List records) {
		this.context = context;
		this.records = records;
	}

	/** The record's values as one line. */
	abstract String format(Record record);

	public void setStatus(boolean status) {
		this.status = status;
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_data_record, parent, false);
		}
		Record record = (Record) records.get(position);
		((TextView) view.findViewById(R.id.record_value)).setText(format(record));
		((TextView) view.findViewById(R.id.record_date)).setText(DateUtil.format(record.measurementDate, 1, context));
		View delete = view.findViewById(R.id.record_delete);
		delete.setVisibility(status ? View.VISIBLE : View.GONE);
		delete.setTag(record);
		delete.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Record record = (Record) v.getTag();
		deleteList.add(record.id);
		records.remove(record);
		notifyDataSetChanged();
	}
}
