package com.calrovia.ui.acitvity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrovia.ble.BleManager;
import com.calrovia.dp.BasisLocalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the devices the Bluetooth search finds; a tap pairs one (PairItemClickListener). A
 * multi-user device first asks which of its users the current member is.
 */
public class DeviceBluetoothPairBindingActivity extends BaseActivity {
	List devices;
	BasisLocalData basisLocalData;
	boolean isPairing;
	View pairView;
	AnimationDrawable pairAnimation;
	BleManager myBleInterface;
	PairDeviceAdapter adapter;
	/** The user number picked for the device being paired, 0 while none. */
	int pickedUserNo;
	final Handler pairingHandler = new PairingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pair_device);
		initBase();
		mTitleText.setText(R.string.device_pair);
		basisLocalData = BasisLocalData.getInstance();
		devices = basisLocalData.getDevices();
		pairView = findViewById(R.id.pair_view);
		pairAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.pair_anim)).getDrawable();
		adapter = new PairDeviceAdapter(this, this, new ArrayList());
		ListView list = (ListView) findViewById(R.id.pair_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new PairItemClickListener(this));
		myBleInterface = BleManager.getInstance();
		myBleInterface.searchDevice(new PairSearchCallback(this));
	}

	@Override
	protected void onDestroy() {
		myBleInterface.stopSearch();
		super.onDestroy();
	}

	/** The user list's answer: the picked user number finishes pairing; none fails it. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			pickedUserNo = data.getIntExtra("userNo", 0);
			myBleInterface.bindDeviceUser(pickedUserNo);
		} else {
			pairingHandler.sendEmptyMessage(2);
		}
	}
}
