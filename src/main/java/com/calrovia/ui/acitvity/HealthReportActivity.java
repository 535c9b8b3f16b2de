package com.calrovia.ui.acitvity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The health report (ViewSwitcherPanel inside the report view) and its sharing as a picture. The
 * share SDK's results come back to handleMessage: 0 cancel, 1 and 2 complete, -1 error.
 */
public class HealthReportActivity extends BaseActivity implements Handler.Callback {
	String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_report);
		initBase();
		mTitleText.setText(R.string.report);
		mTitleRight.setText(R.string.share);
		mTitleRight.setVisibility(View.VISIBLE);
		mTitleRight.setOnClickListener(new ShareReportClickListener(this));
	}

	/** Writes the view as it is drawn to path as a JPEG. */
	void takeScreenShot(View view, String path) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	void showOnekeyshare(boolean silent) {
		OnekeyShare share = new OnekeyShare();
		share.setSilent(silent);
		share.setImagePath(path);
		share.setCallback(new ShareResultListener(this));
		share.show(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		int text = msg.what == 0 ? R.string.share_cancel : msg.what > 0 ? R.string.share_complete : R.string.share_error;
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		return true;
	}
}
