/*
 * Targets read the activity and config from protected fields that must be set before share() runs;
 * deliver maps a platform result code onto a listener.
 */
package General.Share;

import android.app.Activity;
import android.content.Intent;

/**
 * One share target. The panel builds it with the no-argument constructor, gives it the activity
 * and the config, then calls share(). The result goes to the config's listener.
 */
public abstract class SharePage {
	protected Activity activity;
	protected ShareConfig config;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setConfig(ShareConfig config) {
		this.config = config;
	}

	/** Starts the share on this target. */
	public abstract void share();

	public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

	/** Reports a platform result code: 0 success, -2 cancelled by the user, anything else failure. */
	public static void deliver(ShareListener listener, int errCode) {
		// A null listener drops the result silently.
		if (listener == null)
			return;
		// For example errCode 3 becomes onShareFailed("3"), while success passes an empty message.
		if (errCode == 0)
			listener.onShareSuccess("");
		else if (errCode == -2)
			listener.onShareCancelled();
		else
			listener.onShareFailed(String.valueOf(errCode));
	}
}
