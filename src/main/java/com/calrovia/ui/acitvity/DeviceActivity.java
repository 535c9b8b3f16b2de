/*
 * Shows the details of one saved device, looked up by the "deviceId" extra. initUI fills the
 * title, model image, battery level, serial number, type text and last sync date, and it adds one
 * row per user binding for devices that support bindings. Buttons share the single click listener.
 * A missing account or device ends the screen before any of this runs.
 */
package com.calrovia.ui.acitvity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrovia.dp.BasisLocalData;
import com.calrovia.dp.bean.Device;
import com.calrovia.dp.bean.DeviceBinding;

import java.util.List;

public class DeviceActivity extends BaseActivity{
	Device deviceInfo;
	BasisLocalData basisLocalData;
	LinearLayout deviceUserList;
	List bindingList;
	LayoutInflater inflater;
	ProgressBar progressBar;
	
	ImageView mDeviceBg;
	
	/**
	 * Creates the inflater on first use and reuses it after that. Each row shows "p" plus the user
	 * number and the bound member's name. Its delete button's listener receives this activity, the
	 * row view and the binding.
	 */
	private View getUserItemView(DeviceBinding binding){
		if(inflater == null){
			inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		View userItem = inflater.inflate(R.layout.view_user_binding_item, null);
		((TextView)userItem.findViewById(R.id.user_binding_item_num)).setText("p" + binding.userNo);
		((TextView)userItem.findViewById(R.id.user_bingding_item_name)).setText(basisLocalData.getMember(binding.memberId).name + "");
		userItem.findViewById(R.id.user_binding_item_del).setOnClickListener(new UserDeleteClickListener(this, userItem, binding));
		return userItem;
	}
	
	/**
	 * Built when the activity is constructed, so it already exists when initUI attaches it to
	 * buttons.
	 */
	View.OnClickListener click = new DeviceClickListener(this);
	
	private void initTitle(){
		initBase();
		mTitleText.setText(deviceInfo.deviceName + "");
	}
	
	private void initUI(){
		deviceInfo = basisLocalData.getDevice(getIntent().getStringExtra("deviceId"));
		// A null device, or a device with a null or empty id, sends the user back before any view
		// is filled.
		if( deviceInfo == null || deviceInfo.id == null || "".equals(deviceInfo.id))
		{
			onBackPressed();
			return;
		}
		
		initTitle();
		// Only communication type 2 shows the update button; the delete button is wired for every
		// device.
		if(deviceInfo.communicationType == 2){
			Button bindingBt = (Button) findViewById(R.id.device_updata_bt);
			bindingBt.setVisibility(View.VISIBLE);
			bindingBt.setOnClickListener(click);
		}
		findViewById(R.id.device_del_bt).setOnClickListener(click);
		
		this.deviceUserList = (LinearLayout) findViewById(R.id.device_bingding_linear);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		int batteryLevel = basisLocalData.getBatteryLevel(deviceInfo.id);
		com.calrovia.util.LogUtil.log(1, "电池电量 : " + batteryLevel);
		// A negative level hides the battery section.
		if(batteryLevel < 0)
		{
			findViewById(R.id.device_bingdding_battery).setVisibility(View.GONE);
		}
		else
		{
			// Integer arithmetic scales the raw level, so 7 gives 100 and 3 gives 300 / 7 = 42.
			int level = batteryLevel * 100 / 7;
			
			findViewById(R.id.device_bingdding_battery).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.battery_text)).setText(level + "%");
			progressBar.incrementProgressBy(level);
		}
		
		
		((TextView)findViewById(R.id.device_sn)).setText("SN  " + deviceInfo.sn );
		mDeviceBg = (ImageView) findViewById(R.id.deviceactivity_content_imageview);
		// Known model names replace the title, the image and modelNum. "203B" matches with or
		// without a trailing space, and any other name keeps the device name as title.
		if("405A0".equals(deviceInfo.deviceName)){
			mDeviceBg.setImageResource(R.drawable.device_bg_a405);
			mTitleText.setText(R.string.device_405);
			deviceInfo.modelNum = getResources().getString(R.string.device_405);
		}else if("203B ".equals(deviceInfo.deviceName) || ("203B").equals(deviceInfo.deviceName)){
			mDeviceBg.setImageResource(R.drawable.device_bg_a203);
			mTitleText.setText(R.string.device_203);
			deviceInfo.modelNum = getResources().getString(R.string.device_203);
		}
		else if("810A0".equals(deviceInfo.deviceName)){
			mDeviceBg.setImageResource(R.drawable.device_bg_a810);
			mTitleText.setText(R.string.device_810);
			deviceInfo.modelNum = getResources().getString(R.string.device_810);
		}
		else if("808A0".equals(deviceInfo.deviceName)){
			mDeviceBg.setImageResource(R.drawable.device_bg_a808);
			mTitleText.setText(R.string.device_808);
			deviceInfo.modelNum = getResources().getString(R.string.device_808);
		}
		else if ("1583B".equals(deviceInfo.deviceName)) {
			mDeviceBg.setImageResource(R.drawable.device_bg_a158);
			mTitleText.setText(R.string.device_158);
			deviceInfo.modelNum = getResources().getString(R.string.device_158);
		}
		
		
		
		// The type code picks the label shown as "label--model" and which last-measurement lookup
		// fills the sync date. With no measurement, the date part is left empty. Types 05, 06 and
		// 07 set no sync date.
		if("01".equals(deviceInfo.deviceType)){
			((TextView)findViewById(R.id.device_more_info))
			.setText(this.getString(R.string.device_type_01).toString() + "--" + (deviceInfo.modelNum == null?"":deviceInfo.modelNum));
			if(basisLocalData.getLastMeasurement(deviceInfo.id) == null)
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : ");
			else
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : "
					+ com.calrovia.util.DateUtil.format(basisLocalData.getLastMeasurement(deviceInfo.id).measurementDate, 1, this));
		}
		
		else if("02".equals(deviceInfo.deviceType)){
			((TextView)findViewById(R.id.device_more_info))
			.setText(this.getString(R.string.device_type_02).toString()+ "--" + (deviceInfo.modelNum == null?"":deviceInfo.modelNum));
			if(basisLocalData.getLastMeasurement(deviceInfo.id) == null)
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : ");
			else
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : "
					+ com.calrovia.util.DateUtil.format(basisLocalData.getLastMeasurement(deviceInfo.id).measurementDate, 1, this));
		}
		
		
		else if("03".equals(deviceInfo.deviceType))
		{
			((TextView)findViewById(R.id.device_more_info))
			.setText(this.getString(R.string.device_type_03).toString()+ "--" + (deviceInfo.modelNum == null?"":deviceInfo.modelNum));
			if(basisLocalData.getLastTemperatureMeasurement(deviceInfo.id) == null)
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : ");
			else
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : "
					+ com.calrovia.util.DateUtil.format(basisLocalData.getLastTemperatureMeasurement(deviceInfo.id).measurementDate, 1, this));
		}
		
		
		else if("04".equals(deviceInfo.deviceType)){
			((TextView)findViewById(R.id.device_more_info))
			.setText(this.getString(R.string.device_type_04).toString()+"--" + (deviceInfo.modelNum == null?"":deviceInfo.modelNum));
			if(basisLocalData.getLastHeightMeasurement(deviceInfo.id) == null)
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : ");
			else
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : "
					+ com.calrovia.util.DateUtil.format(basisLocalData.getLastHeightMeasurement(deviceInfo.id).measurementDate, 1, this));
		}
		else if("05".equals(deviceInfo.deviceType)){
			((TextView)findViewById(R.id.device_more_info))
			.setText(this.getString(R.string.device_type_05).toString()+"--" + (deviceInfo.modelNum == null?"":deviceInfo.modelNum));
		}else if("06".equals(deviceInfo.deviceType)){
			((TextView)findViewById(R.id.device_more_info))
			.setText(this.getString(R.string.device_type_06).toString()+ "--" + (deviceInfo.modelNum == null?"":deviceInfo.modelNum));
		}
		else if("07".equals(deviceInfo.deviceType))
		{
			((TextView)findViewById(R.id.device_more_info))
			.setText(this.getString(R.string.device_type_07).toString()+ "--" + (deviceInfo.modelNum == null?"":deviceInfo.modelNum));
		}
		else if ("08".equals(deviceInfo.deviceType)) {
			((TextView)findViewById(R.id.device_more_info))
			.setText(this.getString(R.string.device_type_08).toString()+ "--" + (deviceInfo.modelNum == null?"":deviceInfo.modelNum));
			if(basisLocalData.getLastOximeterMeasurement(deviceInfo.id) == null)
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : ");
			else
				((TextView)findViewById(R.id.device_user_sync_date)).setText(this.getString(R.string.deviceActivity_userSyncDate).toString()+" : "
					+ com.calrovia.util.DateUtil.format(basisLocalData.getLastOximeterMeasurement(deviceInfo.id).measurementDate, 1, this));
		}
		
		// Only communication type 5 shows the binding list, and a null or empty binding list adds
		// no rows.
		if(deviceInfo.communicationType == 5){
			deviceUserList.setVisibility(View.VISIBLE);
			bindingList = basisLocalData.getDeviceBindings(deviceInfo.id);
			if(bindingList != null && bindingList.size() > 0){
				for(int i = 0; i < bindingList.size(); i++){
					DeviceBinding binding = (DeviceBinding) bindingList.get(i);
					deviceUserList.addView(getUserItemView(binding));
				}
			}
		}
	}
	
	
	final Handler pictureHandler = new PictureHandler(this);
	
	/**
	 * Returns false when there is no Wi-Fi NetworkInfo, and otherwise reports the connection
	 * state.
	 */
	protected boolean isWifiConnected() {
		ConnectivityManager connected = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWiFi = connected.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
		if (mWiFi != null) {
			return mWiFi.isConnected();
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device);
		
		basisLocalData = BasisLocalData.getInstance();
		// Returns right after finish so initUI never runs without a signed-in account.
		if(basisLocalData.getCurrentAccount() == null)
		{
			finish();
			return;
		}
		initUI();
	}
	
	
	
}
