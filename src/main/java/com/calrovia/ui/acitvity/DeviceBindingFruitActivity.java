/*
 * Shows the device bound to the current account, looked up by the "deviceId" extra, with its name,
 * image and the account's username. A missing account finishes the screen. A missing device or id
 * shows a removal tip instead of the details. The remove button uses the shared click listener.
 */
package com.calrovia.ui.acitvity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrovia.dp.BasisLocalData;
import com.calrovia.dp.bean.Device;

public class DeviceBindingFruitActivity extends BaseActivity {

	ImageView mDeviceBg;
	TextView mDeviceName;
	TextView mUserName;
	ProgressBar progressBar;
	Device device;

	View.OnClickListener click = new FruitClickListener(this);

	private void initTitle() {
		initBase();
		mTitleText.setText(R.string.device_bindingFat);
	}

	final Handler pictureHandler = new FruitPictureHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_bingdingfat);
		if (BasisLocalData.getInstance().getCurrentAccount() == null) {
			finish();
		} else {
			initTitle();
			device = BasisLocalData.getInstance().getDevice(getIntent().getStringExtra("deviceId"));
			if (device == null || device.id == null || "".equals(device.id)) {
				showSimpleDialogTips(R.string.tip_device_remove);
			} else {
				mDeviceName = (TextView) findViewById(R.id.fat_device_status);
				mUserName = (TextView) findViewById(R.id.fat_device_user);
				// Shows the upper-cased, trimmed name first; the comparisons below test the
				// unchanged deviceName, and a known model replaces this text with its resource
				// string.
				mDeviceName.setText(device.deviceName.toUpperCase().trim());
				mUserName.setText(BasisLocalData.getInstance().getCurrentAccount().username);
				findViewById(R.id.fat_device_remove).setOnClickListener(click);
				mDeviceBg = (ImageView) findViewById(R.id.device_bingding_fat_image);
				if ("405A0".equals(device.deviceName)) {
					mDeviceBg.setImageResource(R.drawable.device_bg_a405);
					mDeviceName.setText(R.string.device_405);
				} else if ("203B ".equals(device.deviceName) || ("203B").equals(device.deviceName)) {
					mDeviceBg.setImageResource(R.drawable.device_bg_a203);
					mDeviceName.setText(R.string.device_203);
				} else if ("810A0".equals(device.deviceName)) {
					mDeviceBg.setImageResource(R.drawable.device_bg_a810);
					mDeviceName.setText(R.string.device_810);
				} else if ("808A0".equals(device.deviceName)) {
					mDeviceBg.setImageResource(R.drawable.device_bg_a808);
					mDeviceName.setText(R.string.device_808);
				} else if ("1583B".equals(device.deviceName)) {
					mDeviceBg.setImageResource(R.drawable.device_bg_a158);
					mDeviceName.setText(R.string.device_158);
				}
			}
		}

	}

}
