/*
 * Runs a screen that sends the phone's current Wi-Fi name and a typed password to a device through
 * an AirKissSender, with an animation while it sends. onCreate calls initParams, initUI and
 * initEvent in that order, and they share fields: the SSID, the sender, a Handler, and the
 * isBroadcast flag. startBroadcast checks Wi-Fi, then the password, then whether the sender
 * started, and shows one tip dialog at the first failure. onBackPressed, onStop and onDestroy undo
 * what was started: the sender, posted animation steps and the connectivity receiver.
 */
package com.calrovia.ui.acitvity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.airkiss.AirKissSender;
import com.calrovia.ui.view.TipDialogBuilder;

public class ConfigWifiActivity extends BaseActivity {
	
	LinearLayout mLlEnterPanel;
	TextView mTvSSID;
	EditText mEtPassword;
	private Button mBtnConfig;
	private Button mBtnReturn;
	
	LinearLayout mLlResult;
	LinearLayout mButtonBar;
	TextView mTvResult;
	TextView mTvTips;
	Button mBtnRetry;
	ImageView mImgDevice;
	
	String mSSID;
	private AirKissSender mAirKiss;
	private BroadcastReceiver mReceiver;
	
	/**
	 * Frame counter for the sending animation; initParams resets it to 0, and mAnimationImgArray
	 * holds the three frame drawables.
	 */
	int mAnimationCount;
	int[] mAnimationImgArray;
	Runnable mBroadcastAnimation;
	/**
	 * True only while the sender is running; onBackPressed reads it to choose between leaving the
	 * screen and going back to the entry panel.
	 */
	boolean isBroadcast;
	Handler mHandler;
	
	/**
	 * Must run after initUI, because every listener is attached to a view that initUI looks up.
	 */
	private void initEvent() {
		mEtPassword.setOnEditorActionListener(new PasswordEditorActionListener(this));
		mBtnConfig.setOnClickListener(new ConfigClickListener(this));
		mBtnRetry.setOnClickListener(new RetryClickListener(this));
		mBtnReturn.setOnClickListener(new ReturnClickListener(this));
	}
	
	/**
	 * Runs before initUI so that mSSID is filled when initUI writes it into mTvSSID.
	 */
	private void initParams() {
		mHandler = new Handler();
		isBroadcast = false;
		mAnimationCount = 0;
		mAnimationImgArray = new int[] { R.drawable.device_config_anim_01, R.drawable.device_config_anim_02, R.drawable.device_config_anim_03 };
		WifiManager wifimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Android reports the SSID wrapped in double quotes, so the quotes are stripped before it
		// is shown and sent.
		mSSID = wifimanager.getConnectionInfo().getSSID().replace("\"", "").trim();
		mAirKiss = new AirKissSender(new AirKissCallback(this));
		mBroadcastAnimation = new BroadcastAnimationTask(this);
		mReceiver = new ConnectivityReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// This registration is paired with unregisterReceiver in onDestroy.
		registerReceiver(mReceiver, filter);
	}
	
	private void initUI() {
		// enter panel
		mLlEnterPanel = (LinearLayout) findViewById(R.id.deviceConfig_ll_enter_panel);
		// group panel
		mImgDevice = (ImageView) findViewById(R.id.deviceConfig_img_device);
		mTvSSID = (TextView) findViewById(R.id.deviceConfig_tv_wifi_ssid);
		mEtPassword = (EditText) findViewById(R.id.deviceConfig_et_wifi_password);
		mBtnConfig = (Button) findViewById(R.id.deviceConfig_btn_config);
		// result
		mLlResult = (LinearLayout) findViewById(R.id.deviceConfig_ll_result);
		mButtonBar = (LinearLayout) findViewById(R.id.deviceConfig_ll_button_bar);
		mTvResult = (TextView) findViewById(R.id.deviceConfig_tv_result);
		mTvTips = (TextView) findViewById(R.id.deviceConfig_tv_tips);
		mBtnRetry = (Button) findViewById(R.id.deviceConfig_btn_retry);
		mBtnReturn = (Button) findViewById(R.id.deviceConfig_btn_return);
		// The title bar comes from initBase, and the SSID label is filled in last.
		initBase();
		mTvSSID.setText(mSSID);
	}

	/**
	 * Returns false when the system has no Wi-Fi NetworkInfo at all, and otherwise reports whether
	 * Wi-Fi is connected.
	 */
	protected boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
		if (info != null) {
			return info.isConnected();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// The sender is stopped on every back press, whether or not a send is running.
		mAirKiss.stop();
		if (isBroadcast == false) {
			super.onBackPressed();
		} else {
			// While sending, back does not leave the screen: it cancels pending animation steps,
			// restores the device image and slides the entry panel back in.
			isBroadcast = false;
			mHandler.removeCallbacksAndMessages(null);
			mImgDevice.setImageResource(R.drawable.device_config_device_bg);
			Animation translateGroupAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.broadcast_end_translate_anim);
			Animation translatePanelAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.broadcast_end_translate_panel_anim);
			mImgDevice.startAnimation(translateGroupAnim);
			mLlEnterPanel.startAnimation(translatePanelAnim);
			mLlEnterPanel.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config_wifi);
		initParams();
		initUI();
		initEvent();
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		mAirKiss.stop();
		// Clears every callback on mHandler so no animation step runs after the screen is hidden.
		mHandler.removeCallbacksAndMessages(null);
		super.onStop();
	}
	
	/**
	 * The checks run in order (Wi-Fi connected, password not empty, sender started), and the first
	 * failure shows its tip. Before a new dialog is built, any open one in custom is dismissed, so
	 * only one is ever shown. When animation is false, a successful start leaves the views where
	 * they are.
	 */
	protected void startBroadcast(boolean animation) {
		if (isWifiConnected() == false) {
			if (custom != null) {
				custom.dismiss();
			}
			TipDialogBuilder mBuilder = new TipDialogBuilder(this);
			mBuilder.setMessage(R.string.tip_wifi_not_connected);
			mBuilder.setPositiveButton(R.string.btn_name_ok, new NoWifiClickListener(this));
			custom = mBuilder.create();
			custom.show();
		} else {
			String password = mEtPassword.getText().toString();
			if ("".equals(password)) {
				if (custom != null) {
					custom.dismiss();
				}
				TipDialogBuilder mBuilder = new TipDialogBuilder(this);
				mBuilder.setMessage(R.string.tip_pwd_empty);
				mBuilder.setPositiveButton(R.string.btn_name_ok, new EmptyPasswordClickListener(this));
				custom = mBuilder.create();
				custom.show();
			} else {
				// isBroadcast takes the sender's start result, so a failed start leaves the flag
				// false and back still exits.
				isBroadcast = mAirKiss.start(mSSID, password);
				if (isBroadcast == false) {
					if (custom != null) {
						custom.dismiss();
					}
					TipDialogBuilder mBuilder = new TipDialogBuilder(this);
					mBuilder.setMessage(R.string.tip_airkiss_send_fail);
					mBuilder.setPositiveButton(R.string.btn_name_ok, new SendFailedClickListener(this));
					custom = mBuilder.create();
					custom.show();
				} else {
					if (animation == true) {
						startBroadcastAnimation();
					}
				}
			}
		}
	}
	
	protected void startBroadcastAnimation() {
		Animation translateGroupAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.broadcast_start_translate_anim);
		Animation translatePanelAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.broadcast_start_translate_panel_anim);
		// The listener is set only on the device-image animation; the panel animation runs
		// alongside it without one.
		translateGroupAnim.setAnimationListener(new BroadcastAnimationListener(this));
		mImgDevice.startAnimation(translateGroupAnim);
		mLlEnterPanel.startAnimation(translatePanelAnim);
		mLlEnterPanel.setVisibility(View.INVISIBLE);
	}
	
}
