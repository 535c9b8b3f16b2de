package com.calrovia.net;

/**
 * The answer to an AccountApi request, always delivered on the main thread.
 */
public abstract class RequestCallback {
	public abstract void onResponse(int status, String body);

	public abstract void onFailure(Throwable error, String message);
}
