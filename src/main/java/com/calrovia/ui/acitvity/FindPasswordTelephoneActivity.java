/*
 * Checks the phone number for both buttons, then either requests an SMS code or submits the code
 * with the new password through AccountApi. Answers arrive in PhoneSendCodeCallback and
 * PhoneVerifyCallback on the main thread. Each failed check shows one tip through
 * showSimpleDialogTips and stops there.
 */
package com.calrovia.ui.acitvity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrovia.net.AccountApi;

/**
 * Password reset by phone: the send button asks for an SMS code (then counts down from i seconds
 * before it can be pressed again), confirm sends the code with the new password.
 */
public class FindPasswordTelephoneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Countdown seconds, starting at 60.
	 */
	int i = 60;
	Button mSendAgain;
	EditText mPhone;
	EditText mCode;
	EditText mPassword;
	final Handler handler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_telephone);
		initBase();
		mTitleText.setText(R.string.find_password);
		mPhone = (EditText) findViewById(R.id.phone_number);
		mCode = (EditText) findViewById(R.id.phone_code);
		mPassword = (EditText) findViewById(R.id.phone_new_password);
		mSendAgain = (Button) findViewById(R.id.phone_send_again);
		mSendAgain.setOnClickListener(this);
		findViewById(R.id.phone_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = mPhone.getText().toString().trim();
		if (phone.length() == 0) {
			showSimpleDialogTips(R.string.tip_phone_empty);
		} else if (!phone.matches("\\+?\\d{6,15}")) {
			showSimpleDialogTips(R.string.tip_phone_invalid);
		} else if (!checkNetwork()) {
			showSimpleDialogTips(R.string.tip_network_error);
		} else if (v.getId() == R.id.phone_send_again) {
			AccountApi.sendVerifyCode(getApplicationContext(), phone, 2, new PhoneSendCodeCallback(this), true);
		} else if (mCode.length() == 0 || mPassword.length() == 0) {
			showSimpleDialogTips(R.string.tip_code_empty);
		} else {
			// The code is trimmed, but the password is sent exactly as typed, spaces included.
			AccountApi.resetPassword(getApplicationContext(), phone, mCode.getText().toString().trim(),
					mPassword.getText().toString(), new PhoneVerifyCallback(this));
		}
	}
}
