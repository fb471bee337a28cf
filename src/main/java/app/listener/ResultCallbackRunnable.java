/*
 * Reports an upload result to a ResponseCallback, always with code 1000000 and the message; the
 * Boolean tells success apart from failure.
 */
package app.listener;

import callback.ResponseCallback;

/**
 * 回调Runnable，用于在主线程中执行回调
 */
public final class ResultCallbackRunnable implements Runnable {

	/**
	 * These are package-private, so only classes in app.listener can pick a mode by name.
	 */
	final static int SUCCESS = 0;
	final static int FAIL = 1;

	public final ResponseCallback callback;
	public final String message;
	public final int mode;

	public ResultCallbackRunnable(ResponseCallback callback, String message, int mode) {
		this.mode = mode;
		this.callback = callback;
		this.message = message;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case SUCCESS:
				this.callback.onResponse(1000000, this.message, Boolean.TRUE);
				break;
			default:
				this.callback.onResponse(1000000, this.message, Boolean.FALSE);
				break;
		}
	}
}
