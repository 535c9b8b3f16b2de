/*
 * Sets up the email reset form; the send button is handled by EmailResetClickListener with this
 * activity.
 */
package com.calrovia.ui.acitvity;

import android.os.Bundle;
import android.widget.EditText;

/**
 * Password reset by email: the server mails a reset code to the address.
 */
public class FindPasswordEmailActivity extends BaseActivity {
	EditText mEmailaddr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_email);
		initBase();
		mTitleText.setText(R.string.find_password);
		mEmailaddr = (EditText) findViewById(R.id.email_address);
		findViewById(R.id.email_send_btn).setOnClickListener(new EmailResetClickListener(this));
	}

	static boolean isEmail(String text) {
		// The whole text must match: word characters, dots, plus or hyphens, then the at sign,
		// then a domain with at least one dotted part.
		return text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
