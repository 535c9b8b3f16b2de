package com.calrovia.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
	/** The app's own files folder, ending with a separator. */
	public static String getStoragePath(Context context) {
		return context.getFilesDir().getPath() + File.separator;
	}
}
