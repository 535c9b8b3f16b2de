/*
 * Writes rows for member '1' and account '1' straight into the app's database with bound SQL
 * arguments, and reads them back through the same store. tip reads the message of the latest alert
 * dialog, and waitFor polls a condition while running main-looper work.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.calrovia.dp.BasisLocalData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** Seeds the app's store and waits for work that other threads hand to the main thread. */
class TestData {
	static BasisLocalData store() {
		// init runs on every call, before getInstance, so the store is ready whichever test
		// touches it first.
		BasisLocalData.init(RuntimeEnvironment.getApplication());
		return BasisLocalData.getInstance();
	}

	static void sql(String sql, Object... args) {
		store().getWritableDatabase().execSQL(sql, args);
	}

	static void device(String id, String name, String type, int communicationType, int battery) {
		// Values follow the table's column order: the serial is 'SN-' plus the id, and the seventh
		// column is NULL.
		sql("INSERT INTO device VALUES (?, '1', ?, ?, ?, 'SN-' || ?, NULL, ?)", id, name, type, communicationType, id, battery);
	}

	/** A record of the current member (id 1). */
	static void record(String id, String kind, String deviceId, long time, double v1, double v2) {
		sql("INSERT INTO record VALUES (?, ?, '1', ?, ?, ?, ?, 0)", id, kind, deviceId, time, v1, v2);
	}

	static String tip() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown yet, and otherwise the dialog's message as
		// text.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls for up to 200 rounds of 50 ms, about 10 s, idling the main looper each round so
		// posted work runs. The final assert fails the test if time runs out.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
