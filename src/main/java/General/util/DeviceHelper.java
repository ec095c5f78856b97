/*
 * Reads app-level facts from the package manager: the debuggable flag and a channel name from
 * manifest meta-data.
 */
package General.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DeviceHelper {

	/** The app's debuggable flag (ApplicationInfo.FLAG_DEBUGGABLE). */
	public static boolean isDebug(Context ctx) {
		return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/** The download channel: the manifest meta-data UMENG_CHANNEL, "" when absent. */
	public static String getChannel(Context ctx) {
		try {
			Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// The value may be stored as a number in meta-data, so it goes through String.valueOf
			// rather than getString.
			if (meta != null && meta.get("UMENG_CHANNEL") != null)
				return String.valueOf(meta.get("UMENG_CHANNEL"));
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the app's own package is not expected to fail; if it does, the trace is
			// printed and "" returned.
			e.printStackTrace();
		}
		return "";
	}
}
