/*
 * Built from layout XML: onFinishInflate finds the child views and gives both tabs one shared
 * listener. It then colours the tabs, loads the records for selectedTab and writes them out.
 */
package com.calrovia.ui.acitvity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.dp.BasisLocalData;
import com.calrovia.dp.bean.Record;
import com.calrovia.ui.AppSession;
import com.calrovia.util.DateUtil;

import java.util.List;

/**
 * The report's two tabs: 0 the current member's latest weight records, 1 the blood pressure
 * records. The hint shows until the first click.
 */
public class ViewSwitcherPanel extends LinearLayout {
	View hintView;
	int selectedTab;
	View weightTab;
	View bpTab;
	TextView content;
	List<Record> records;

	public ViewSwitcherPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		hintView = findViewById(R.id.report_hint);
		content = (TextView) findViewById(R.id.report_content);
		weightTab = findViewById(R.id.report_tab_weight);
		bpTab = findViewById(R.id.report_tab_bp);
		TabSwitchClickListener listener = new TabSwitchClickListener(this);
		weightTab.setOnClickListener(listener);
		bpTab.setOnClickListener(listener);
		// These three calls must keep this order: refreshView reads records, which loadData fills.
		// selectedTab starts at 0, so the weight tab shows first.
		updateTabs();
		loadData();
		refreshView();
	}

	void updateTabs() {
		weightTab.setSelected(selectedTab == 0);
		weightTab.setBackgroundColor(selectedTab == 0 ? 0xFF90CAF9 : 0xFFE0E0E0);
		bpTab.setSelected(selectedTab == 1);
		bpTab.setBackgroundColor(selectedTab == 1 ? 0xFF90CAF9 : 0xFFE0E0E0);
	}

	void loadData() {
		BasisLocalData data = BasisLocalData.getInstance();
		// Both tabs ask the store the same way for the current user; only the kind of record
		// differs.
		records = selectedTab == 0 ? data.getWeightRecords(AppSession.currentUser(), 10, 1)
				: data.getBpRecords(AppSession.currentUser(), 10, 1);
	}

	void refreshView() {
		StringBuilder text = new StringBuilder();
		for (Record r : records) {
			// One line per record, the date with time of day and then the value: a weight of 72.46
			// reads "72.5 kg", and a pressure of 120 and 80 reads "120/80 mmHg". No records leaves
			// the text empty.
			text.append(DateUtil.format(r.measurementDate, 1, getContext())).append("  ")
					.append(selectedTab == 0 ? String.format("%.1f kg", r.value1) : String.format("%.0f/%.0f mmHg", r.value1, r.value2))
					.append('\n');
		}
		content.setText(text);
	}
}
