/*
 * Wraps a PopupWindow around an inflated DatePicker. The range is fixed once in the constructor,
 * and setDate and getDate both use year, month and day with a 1-based month.
 */
package com.calrovia.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.calrovia.ui.acitvity.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker in a popup, from today to maxAge years ahead; its OK button closes it and calls
 * the listener, which reads getDate() ("yyyy-MM-dd").
 */
public class DatePopupWindow implements View.OnClickListener {
	final PopupWindow popup;
	final DatePicker picker;
	final View.OnClickListener listener;

	public DatePopupWindow(Activity activity, LayoutInflater inflater, View.OnClickListener listener, int maxAge) {
		popup = new PopupWindow(inflater.inflate(R.layout.popup_date, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.listener = listener;
		picker = (DatePicker) popup.getContentView().findViewById(R.id.date_picker);
		Calendar max = Calendar.getInstance();
		// The minimum must be set before the add below, because the same Calendar then moves
		// maxAge years on; one second before now makes today the earliest day.
		picker.setMinDate(max.getTimeInMillis() - 1000);
		max.add(Calendar.YEAR, maxAge);
		picker.setMaxDate(max.getTimeInMillis());
		popup.getContentView().findViewById(R.id.date_ok).setOnClickListener(this);
	}

	public void setDate(String date) {
		String[] f = date.split("-");
		// The string's second part is a 1-based month, while the picker's month is 0-based; fewer
		// than three parts, or a part that is not a number, throws.
		picker.updateDate(Integer.parseInt(f[0]), Integer.parseInt(f[1]) - 1, Integer.parseInt(f[2]));
	}

	public String getDate() {
		return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		popup.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		// Closes the popup first, then passes the OK button to the listener.
		popup.dismiss();
		listener.onClick(v);
	}
}
