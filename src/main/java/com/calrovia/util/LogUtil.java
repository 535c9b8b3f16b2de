package com.calrovia.util;

import android.util.Log;

public class LogUtil {
	/** level is an android.util.Log priority offset: 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
	public static void log(int level, String msg) {
		Log.println(Log.VERBOSE + level, "calrovia", msg);
	}
}
