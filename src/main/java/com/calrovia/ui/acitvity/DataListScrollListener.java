/*
 * Appends one page when the list settles. It matches the activity's dataType against the three
 * string resources to pick the list, adapter and BasisLocalData page query, then appends the page
 * and refreshes the adapter.
 */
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
		// Loads nothing while the list is scrolling, while it is empty, or while the last row is
		// not yet visible.
		if (scrollState != SCROLL_STATE_IDLE || view.getCount() == 0 || view.getLastVisiblePosition() < view.getCount() - 1) {
			return;
		}
		List list;
		List page;
		BaseAdapter adapter;
		if (activity.getString(R.string.data_blood_pressure).equals(activity.dataType)) {
			list = activity.bpDataList;
			adapter = activity.bpDataAdapter;
			// The post-increment requests page position and then moves on. With position 2, rows
			// COUNT+1 to 2·COUNT are fetched, and the next scroll asks for page 3.
			page = activity.basisLocalData.getBpRecords(AppSession.currentUser(), DataListActivity.COUNT, activity.position++);
		} else if (activity.getString(R.string.data_weight).equals(activity.dataType)) {
			list = activity.weightDataList;
			adapter = activity.weightDataAdapter;
			page = activity.basisLocalData.getWeightRecords(AppSession.currentUser(), DataListActivity.COUNT, activity.position++);
		} else if (activity.getString(R.string.data_height).equals(activity.dataType)) {
			list = activity.heightDataList;
			adapter = activity.heightDataAdapter;
			page = activity.basisLocalData.getHeightRecords(AppSession.currentUser(), DataListActivity.COUNT, activity.position++);
		} else {
			// An unknown dataType returns without touching position.
			return;
		}
		// An empty page adds nothing, but position has still advanced.
		list.addAll(page);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
