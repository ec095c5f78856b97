/*
 * Asks the package manager for pkg's info with no flags; not found means not installed.
 */
package General.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

	public static boolean isPackageInstalled(Context ctx, String pkg) {
		try {
			ctx.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
