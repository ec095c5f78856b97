/*
 * Every log line goes through log at debug level and every toast through showToast; the other
 * methods are aliases.
 */
package General.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The library's one logger: debug log lines tagged by class, and short toasts.
 */
public class Logger {

	/** tag is a Class (its simple name is used) or any object (its class's simple name). */
	public static void log(Object tag, String msg) {
		// A Class tag is used as it is; any other object gives its runtime class, so a null tag
		// throws.
		Class<?> cls = tag instanceof Class ? (Class<?>) tag : tag.getClass();
		// String.valueOf logs a null message as the text null.
		Log.d(cls.getSimpleName(), String.valueOf(msg));
	}

	public static void debug(Class<?> tag, String msg) {
		log(tag, msg);
	}

	public static void showToast(Context ctx, int resId) {
		showToast(ctx, ctx.getString(resId));
	}

	public static void showToast(Context ctx, String msg) {
		// Toasts need a thread with a looper, normally the main thread.
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context ctx, String msg) {
		showToast(ctx, msg);
	}

	public static void showMessage(Context ctx, String msg) {
		showToast(ctx, msg);
	}
}
