/*
 * Sends form-encoded POST requests to the account server, each on a new background thread, and
 * returns the status and body on the main thread. The public methods only supply a path and
 * key/value pairs. post builds the form, reads the whole reply and posts onResponse or onFailure
 * through a main-looper Handler.
 */
package com.calrovia.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the account server. Its address is the setting calrovia.server (a Java system
 * property).
 */
public class AccountApi {
	public static String baseUrl() {
		return System.getProperty("calrovia.server", "http://127.0.0.1:8080");
	}

	/** Asks the server to send a reset code to the account: type 1 by email, 2 by SMS. */
	public static void sendVerifyCode(Context context, String account, int type, RequestCallback callback, boolean showTips) {
		post("/verifycode", callback, "account", account, "type", String.valueOf(type));
	}

	/** Sets a new password with the code the server sent. */
	public static void resetPassword(Context context, String account, String code, String password, RequestCallback callback) {
		post("/resetpassword", callback, "account", account, "code", code, "password", password);
	}

	private static void post(final String path, final RequestCallback callback, final String... params) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					StringBuilder form = new StringBuilder();
					// params alternate key and value, so i steps by two, and only the values are
					// URL-encoded. An odd count throws, and the request ends in onFailure.
					for (int i = 0; i < params.length; i += 2) {
						form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					final int status = conn.getResponseCode();
					// Status 400 and above reads the error stream, which may be null; the loop
					// guard then leaves the body empty. HTTP errors still reach onResponse, not
					// onFailure.
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					for (int n; in != null && (n = in.read(buf)) > 0;) {
						body.write(buf, 0, n);
					}
					final String text = body.toString("UTF-8");
					main.post(new Runnable() {
						public void run() {
							callback.onResponse(status, text);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							callback.onFailure(e, e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}
