package com.calrovia.ui.acitvity;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.calrovia.ui.AppSession;

import java.util.List;

/**
 * When the list stops at its last row, the next page of the shown kind is appended.
 */
class DataListScrollListener implements AbsListView.OnScrollListener {
	final DataListActivity activity;

	DataListScrollListener(DataListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE || view.getCount() == 0 || view.getLastVisiblePosition() < view.getCount() - 1) {
			return;
		}
		DataListActivity a = activity;
		List list;
		List page;
		BaseAdapter adapter;
		if (a.getString(R.string.data_blood_pressure).equals(a.dataType)) {
			list = a.bpDataList;
			adapter = a.bpDataAdapter;
			page = a.basisLocalData.getBpRecords(AppSession.currentUser(), DataListActivity.COUNT, a.position++);
		} else if (a.getString(R.string.data_weight).equals(a.dataType)) {
			list = a.weightDataList;
			adapter = a.weightDataAdapter;
			page = a.basisLocalData.getWeightRecords(AppSession.currentUser(), DataListActivity.COUNT, a.position++);
		} else if (a.getString(R.string.data_height).equals(a.dataType)) {
			list = a.heightDataList;
			adapter = a.heightDataAdapter;
			page = a.basisLocalData.getHeightRecords(AppSession.currentUser(), DataListActivity.COUNT, a.position++);
		} else {
			return;
		}
		list.addAll(page);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
