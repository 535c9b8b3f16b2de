/*
 * Renders the health report for one weight record and one blood-pressure record, switches tabs,
 * and shares the report image. It checks the toast both for a share that succeeds and for one
 * whose image file does not exist.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrovia.dp.bean.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HealthReportActivityTest {
	@Test
	public void switchesTabsAndSharesTheReport() {
		TestData.record("w1", Record.KIND_WEIGHT, "d1", 1000L, 70.5, 22);
		TestData.record("b1", Record.KIND_BP, "d2", 2000L, 121, 79);
		HealthReportActivity activity = Robolectric.setupActivity(HealthReportActivity.class);
		TextView content = (TextView) activity.findViewById(R.id.report_content);
		// The weight tab is shown first.
		assertTrue(content.getText().toString().contains("70.5 kg"));

		activity.findViewById(R.id.report_tab_bp).performClick();
		assertTrue(content.getText().toString().contains("121/79 mmHg"));
		assertEquals(View.GONE, activity.findViewById(R.id.report_hint).getVisibility());
		// The BP tab hides the hint and marks itself as selected.
		assertTrue(activity.findViewById(R.id.report_tab_bp).isSelected());

		activity.mTitleRight.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Sharing first writes the report image into the app's files dir. The toast is read only
		// after idling the main looper.
		assertTrue(new File(activity.getFilesDir(), "shareview.jpeg").length() > 0);
		assertEquals(activity.getString(R.string.share_complete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareErrorShowsTheErrorToast() {
		HealthReportActivity activity = Robolectric.setupActivity(HealthReportActivity.class);
		// Pointing the path at a file that does not exist makes the share report an error.
		activity.path = new File(activity.getFilesDir(), "missing.jpeg").getPath();
		activity.showOnekeyshare(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
	}
}
