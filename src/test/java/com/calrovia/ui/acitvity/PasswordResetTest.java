/*
 * Checks the email and phone password-reset screens against an AccountServer started before each
 * test on a fresh temp copy of stubs/accounts.txt, so password changes never reach the shared
 * file. The app finds the server through the calrovia.server system property. Each step clicks a
 * button and then polls with TestData.waitFor until a new dialog or button state appears. The
 * dialog's message is read as the result, and codes and passwords are read back from the server.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubs.AccountServer;

/** Runs against the account stand-in started on this machine with a copy of stubs/accounts.txt. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
	private AccountServer server;

	@Before
	public void startServer() throws Exception {
		File accounts = File.createTempFile("accounts", ".txt");
		Files.copy(new File("stubs/accounts.txt").toPath(), accounts.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Port 0 is passed, and the actual port is read back through port() to build the URL.
		server = new AccountServer(0, accounts);
		server.start();
		System.setProperty("calrovia.server", "http://127.0.0.1:" + server.port());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private String sendEmail(String address) throws Exception {
		FindPasswordEmailActivity activity = Robolectric.setupActivity(FindPasswordEmailActivity.class);
		activity.mEmailaddr.setText(address);
		// The previous dialog is kept so the wait can tell when the click has produced a new one;
		// without it, an older dialog would satisfy the wait at once.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.findViewById(R.id.email_send_btn).performClick();
		TestData.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return TestData.tip();
	}

	@Test
	public void emailOfARegisteredAccountGetsACode() throws Exception {
		assertEquals("The code has been sent.", sendEmail("user@example.com"));
		assertNotNull(server.codes.get("user@example.com"));
	}

	@Test
	public void emailMistakesAndUnknownAccountsShowTheirTips() throws Exception {
		// A blank address, a malformed one and an unregistered one each get their own tip.
		assertEquals("Enter your email address.", sendEmail(" "));
		assertEquals("This is not an email address.", sendEmail("user@"));
		assertEquals("This account is not registered.", sendEmail("nobody@example.com"));
	}

	@Test
	public void phoneResetWithTheSentCode() throws Exception {
		FindPasswordTelephoneActivity activity = Robolectric.setupActivity(FindPasswordTelephoneActivity.class);
		activity.mPhone.setText("13800000000");
		activity.mSendAgain.performClick();
		// The code request counts as done once the button disables for its countdown.
		TestData.waitFor(() -> !activity.mSendAgain.isEnabled());

		activity.mCode.setText("wrong");
		activity.mPassword.setText("fresh");
		activity.findViewById(R.id.phone_confirm).performClick();
		// A wrong code gets the network-error tip and leaves the stored password unchanged.
		TestData.waitFor(() -> TestData.tip() != null);
		assertEquals(activity.getString(R.string.tip_network_error), TestData.tip());
		assertEquals("secret2", server.password("13800000000"));

		// This dialog is kept so the wait for the second confirm doesn't stop on the rejection.
		AlertDialog rejected = ShadowAlertDialog.getLatestAlertDialog();
		// This is the code the server issued for this phone.
		activity.mCode.setText(server.codes.get("13800000000"));
		activity.findViewById(R.id.phone_confirm).performClick();
		TestData.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != rejected);
		assertEquals("Your password has been reset.", TestData.tip());
		assertEquals("fresh", server.password("13800000000"));

		// the countdown ends: the button reads "Send code" again and can be pressed
		activity.i = 1;
		// After the last tick, the counter is reset to 60, ready for the next send.
		TestData.waitFor(() -> activity.mSendAgain.isEnabled());
		assertEquals(60, activity.i);
		assertEquals(activity.getString(R.string.btn_send_again), activity.mSendAgain.getText().toString());
		assertFalse(activity.isFinishing());
		assertTrue(activity.mSendAgain.isEnabled());
	}
}
