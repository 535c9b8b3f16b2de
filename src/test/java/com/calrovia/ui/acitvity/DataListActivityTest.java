/*
 * Drives the record list screen through Robolectric, with records seeded by TestData for member 1.
 * It checks paging, deletion in edit mode, the empty-list case and the no-account case, and it
 * also calls the store's paging query directly. The seeded bp rows have ids and times that rise
 * together, so newest-first order puts the highest number on top. Deletion is checked on both
 * sides: the list shrinks as soon as a row is deleted, but the store loses the row only after edit
 * mode is left.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calrovia.dp.bean.Record;
import com.calrovia.ui.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataListActivityTest {
	private DataListActivity open(int type) {
		// The screen learns what to list from the text of the string resource, not from its id.
		Intent intent = new Intent().putExtra("DATATYPE", RuntimeEnvironment.getApplication().getString(type));
		return Robolectric.buildActivity(DataListActivity.class, intent).setup().get();
	}

	private static void bpRecords(int n) {
		for (int i = 1; i <= n; i++) {
			// Record i gets time i*1000 ms, so of twelve records bp12 is the newest.
			TestData.record("bp" + i, Record.KIND_BP, "d1", i * 1000L, 120 + i, 80);
		}
	}

	@Test
	public void pagesAndDeletesMarkedRecords() {
		bpRecords(12);
		DataListActivity activity = open(R.string.data_blood_pressure);
		ListView list = (ListView) activity.findViewById(R.id.datalist_listview);
		// The first page holds 10 of the 12 records.
		assertEquals(10, list.getCount());
		assertEquals("bp12", ((Record) list.getItemAtPosition(0)).id);

		list.setSelection(9);
		// Selecting the last row of page one and laying out the list makes that row count as
		// visible. The scroll listener is then fetched by reflection, since ListView has no getter
		// for it, and an idle state change makes it load page two.
		list.layout(0, 0, 320, 400);
		((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener")).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(12, list.getCount());
		assertEquals("bp1", ((Record) list.getItemAtPosition(11)).id);

		// This switches into edit mode, and the title button then reads cancel.
		activity.mTitleRight.performClick();
		assertEquals(activity.getString(R.string.cancel), activity.mTitleRight.getText().toString());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.record_delete).getVisibility());
		row.findViewById(R.id.record_delete).performClick();
		// The deleted row leaves the list at once, but the store still has all 12 until the second
		// title click leaves edit mode and commits the deletion.
		assertEquals(11, list.getCount());
		assertEquals(12, TestData.store().getBpRecords(AppSession.currentUser(), 20, 1).size());
		activity.mTitleRight.performClick();
		assertEquals(11, TestData.store().getBpRecords(AppSession.currentUser(), 20, 1).size());
		assertEquals(activity.getString(R.string.data_edit), activity.mTitleRight.getText().toString());
	}

	@Test
	public void noRecordsShowsTheNoDataText() {
		DataListActivity activity = open(R.string.data_weight);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.datalist_nodata_textview).getVisibility());
	}

	@Test
	public void withoutAnAccountTheScreenCloses() {
		// With the account table emptied, the screen finishes during setup.
		TestData.sql("DELETE FROM account");
		assertTrue(open(R.string.data_height).isFinishing());
	}

	@Test
	public void storePagesTheMembersRecordsNewestFirst() {
		bpRecords(5);
		// Both the bp row of member '2' and the weight row of member 1 must be left out.
		TestData.sql("INSERT INTO record VALUES ('other', 'bp', '2', 'd1', 9000, 1, 1, 1)");
		TestData.record("w1", Record.KIND_WEIGHT, "d1", 8000L, 70, 22);
		// Pages of two, newest first, over bp5..bp1: page 1 is bp5 and bp4, page 2 is bp3 and bp2,
		// page 3 is bp1 alone, and page 4 is empty.
		List<Record> page = TestData.store().getBpRecords(AppSession.currentUser(), 2, 2);
		assertEquals(2, page.size());
		assertEquals("bp3", page.get(0).id);
		assertEquals("bp2", page.get(1).id);
		assertEquals(1, TestData.store().getBpRecords(AppSession.currentUser(), 2, 3).size());
		assertEquals(0, TestData.store().getBpRecords(AppSession.currentUser(), 2, 4).size());
	}
}
