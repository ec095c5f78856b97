/*
 * Gives a connection type code from the active network and the system's default proxy host.
 */
package General.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ProxyUtils {

	/**
	 * 1 when the active network is mobile and the system names an HTTP proxy (a WAP APN), so
	 * requests go through that proxy; 0 for a direct connection.
	 */
	@SuppressWarnings("deprecation")
	public static int getNetworkType(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network counts as direct, 0.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Wi-Fi and other network types give 0 even when a proxy is set.
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
				&& android.net.Proxy.getDefaultHost() != null)
			return 1;
		return 0;
	}
}
