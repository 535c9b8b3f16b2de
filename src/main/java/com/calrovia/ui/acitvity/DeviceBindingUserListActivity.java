/*
 * Lists the session's users through DeviceBindingUserListAdapter, and back returns RESULT_CANCELED
 * to the caller.
 */
package com.calrovia.ui.acitvity;

import android.os.Bundle;
import android.widget.ListView;

import com.calrovia.ui.AppSession;

public class DeviceBindingUserListActivity extends BaseActivity {
	

	ListView deviceactivity_userlist;
	DeviceBindingUserListAdapter adapter;
	
	@Override
	public void onBackPressed() {
		// The result is set before finishing so the caller receives it.
		super.setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deviceuserlist);
		initBase();
		mTitleText.setText(R.string.user_Info);
		deviceactivity_userlist = (ListView) findViewById(R.id.deviceactivity_userlist);
		// The adapter is given this activity as well as the context, and AppSession.users as its
		// data.
		adapter = new DeviceBindingUserListAdapter(this, mContext, AppSession.users);
		deviceactivity_userlist.setAdapter(adapter);
	}
	
}
