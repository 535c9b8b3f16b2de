package com.calrovia.ui.acitvity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.calrovia.dp.BasisLocalData;
import com.calrovia.ui.view.TipDialogBuilder;

/**
 * What every screen shares: the current screen as mContext, the title bar, and one tip dialog at a
 * time in custom.
 */
public class BaseActivity extends Activity {
	static Context mContext;
	TextView mTitleText;
	TextView mTitleRight;
	Dialog custom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		BasisLocalData.init(this);
	}

	/** Looks up the title bar that each layout includes. */
	void initBase() {
		mTitleText = (TextView) findViewById(R.id.title_text);
		mTitleRight = (TextView) findViewById(R.id.title_right);
	}

	void showSimpleDialogTips(int resId) {
		if (custom != null) {
			custom.dismiss();
		}
		custom = new TipDialogBuilder(this).setMessage(resId).setPositiveButton(R.string.btn_name_ok, null).create();
		custom.show();
	}

	boolean checkNetwork() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
