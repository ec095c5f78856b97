/*
 * Reports only the external storage state; nothing about the network is checked.
 */
package General.util;

import android.content.Context;
import android.os.Environment;

public class NetworkUtils {

	/** True when external storage is mounted and writable. */
	public static boolean isSdCardReady(Context ctx) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
