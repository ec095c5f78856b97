package General.Share.target;

import General.Share.SharePage;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for the Weibo share SDKs (Sina Weibo, QQ Weibo), which can't be had here. A
 * share reports to the config's listener the result a run or test set with setResult; with none
 * set it reports failure.
 */
public abstract class WeiboShare extends SharePage {
	private static final Map<Class<?>, Integer> results = new HashMap<Class<?>, Integer>();

	/** Runs and tests only: the result code target's shares report (0 success, -2 cancelled, else failure); null clears it. */
	public static synchronized void setResult(Class<? extends WeiboShare> target, Integer errCode) {
		results.put(target, errCode);
	}

	@Override
	public void share() {
		Integer result;
		synchronized (WeiboShare.class) {
			result = results.get(getClass());
		}
		// Reports at once, opening no Weibo app or page, where a real Weibo share posts through
		// one.
		deliver(config.getListener(), result == null ? -1 : result);
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// No SDK screen is started, so no result comes back.
	}
}
