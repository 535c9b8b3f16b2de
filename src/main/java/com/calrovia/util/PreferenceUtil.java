/*
 * Reads one boolean from the app's private "calrovia" preferences, or returns defValue when the
 * key is absent.
 */
package com.calrovia.util;

import android.content.Context;

public class PreferenceUtil {
	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return context.getSharedPreferences("calrovia", Context.MODE_PRIVATE).getBoolean(key, defValue);
	}
}
