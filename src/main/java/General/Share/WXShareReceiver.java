/*
 * A single static slot holds the listener of the one WeChat share awaiting its result; a newer
 * setPending replaces the older one.
 */
package General.Share;

import android.content.Context;

/**
 * Hands the WeChat share result (delivered to WXEntryActivity) to the listener of the WeChat share
 * that is waiting for it.
 */
public class WXShareReceiver {
	private static ShareListener pending;

	public static synchronized void setPending(ShareListener listener) {
		pending = listener;
	}

	/** 0 success, -2 cancelled, anything else failure. Ignored when no share is waiting. */
	public static void onShareResult(Context ctx, int errCode) {
		ShareListener l;
		// Read and cleared together under the lock, so each result reaches a listener at most
		// once.
		synchronized (WXShareReceiver.class) {
			l = pending;
			pending = null;
		}
		SharePage.deliver(l, errCode);
	}
}
