package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Stand-in for the third-party share SDK's one-key share: no share service. It completes, with a
 * result naming the image, when the image file exists and is readable, and reports an error
 * otherwise.
 */
public class OnekeyShare {
	private String imagePath;
	private PlatformActionListener callback;
	private boolean silent;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void show(Context context) {
		Platform platform = new Platform(silent ? "silent" : "share");
		File image = imagePath == null ? null : new File(imagePath);
		if (image != null && image.isFile() && image.canRead()) {
			HashMap<String, Object> result = new HashMap<String, Object>();
			result.put("image", image.getName());
			callback.onComplete(platform, 9, result);
		} else {
			callback.onError(platform, 9, new FileNotFoundException(String.valueOf(imagePath)));
		}
	}
}
