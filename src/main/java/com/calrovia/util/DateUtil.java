package com.calrovia.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/** style 0 is the day ("yyyy-MM-dd"), 1 adds the time of day. */
	public static String formatDate(Date date, int style, Context context) {
		return new SimpleDateFormat(style == 1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault()).format(date);
	}

	public static String format(Date date, int style, Context context) {
		return formatDate(date, style, context);
	}
}
