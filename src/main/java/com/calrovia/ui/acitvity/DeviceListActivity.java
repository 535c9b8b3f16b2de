/*
 * Drives the launcher screen. onCreate wires the title's menu button, the Bluetooth bar's two
 * buttons and the device list, then checks Bluetooth once. onResume reloads the account's devices
 * each time the screen returns, so pairings and deletions made on other screens show up. The
 * devices field and the adapter rows share one order, so onItemClick can index devices by row
 * position. custom holds at most one dialog, and the old one is dismissed before a new one
 * replaces it.
 */
package com.calrovia.ui.acitvity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrovia.dp.BasisLocalData;
import com.calrovia.dp.bean.Device;
import com.calrovia.ui.view.TipDialogBuilder;

import java.util.List;

/**
 * The launcher: the account's devices (a tap opens the device page), the Bluetooth check and the
 * menu that pairs a device or scans a QR code.
 */
public class DeviceListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ListView deviceList;
	View bleBar;
	List<Device> devices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_list);
		initBase();
		mTitleText.setText(R.string.device_list);
		mTitleRight.setText(R.string.menu);
		mTitleRight.setVisibility(View.VISIBLE);
		mTitleRight.setOnClickListener(this);
		bleBar = findViewById(R.id.ble_bar);
		findViewById(R.id.ble_retry).setOnClickListener(new BleRetryClickListener(this));
		findViewById(R.id.ble_reconnect).setOnClickListener(new BleReconnectClickListener(this));
		deviceList = (ListView) findViewById(R.id.device_list);
		deviceList.setOnItemClickListener(this);
		initOnSetBleInterface();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume. Each row shows name and serial number and is added in the same
		// order as devices, so positions line up.
		devices = BasisLocalData.getInstance().getDevices();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (Device d : devices) {
			adapter.add(d.deviceName + "  " + d.sn);
		}
		deviceList.setAdapter(adapter);
	}

	/** Shows the Bluetooth bar and a tip while Bluetooth is missing or off, and hides it otherwise. */
	void initOnSetBleInterface() {
		// getAdapter returns null when the phone has no Bluetooth hardware, and that case shows
		// the bar the same way as Bluetooth turned off.
		BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (adapter != null && adapter.isEnabled()) {
			bleBar.setVisibility(View.GONE);
			return;
		}
		bleBar.setVisibility(View.VISIBLE);
		if (custom != null) {
			custom.dismiss();
		}
		custom = new TipDialogBuilder(this).setMessage(R.string.tip_ble_off)
				.setPositiveButton(R.string.btn_name_ok, new DismissDialogClickListener(this))
				.setNegativeButton(R.string.cancel, new DismissDialogCancelListener(this)).create();
		custom.show();
	}

	/** The menu button opens the popup. */
	@Override
	public void onClick(View v) {
		if (custom != null) {
			custom.dismiss();
		}
		// A plain Dialog using the popup layout; both menu entries share one listener instance.
		custom = new Dialog(this);
		custom.setContentView(R.layout.popup_device_menu);
		DeviceListMenuClickListener listener = new DeviceListMenuClickListener(this);
		custom.findViewById(R.id.menu_pair_ble).setOnClickListener(listener);
		custom.findViewById(R.id.menu_scan_qr).setOnClickListener(listener);
		custom.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The device id is passed as the deviceId extra. This relies on position still matching
		// devices, which onResume keeps true.
		startActivity(new Intent(this, DeviceActivity.class).putExtra("deviceId", devices.get(position).id));
	}
}
