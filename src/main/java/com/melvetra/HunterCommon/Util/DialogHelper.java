/*
 * Builds AlertDialogs through one private show method that every public overload funnels into.
 * Titles and messages come from resources or strings, and up to three buttons are optional. A
 * button with null text is left out, which is how showOk gets a single OK button. The exit dialog
 * finishes the activity and then calls AppBasic.exitApp.
 */
package com.melvetra.HunterCommon.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melvetra.HunterCommon.AppBasic;
import com.melvetra.HunterCommon.Server.HunterServer;

import quadevia.com.R;

/**
 * Message dialogs: a title, a message and up to three buttons. A null listener only closes the
 * dialog. Activities inside a tab host show their dialogs through the host.
 */
public class DialogHelper {

	public static Context getDialogContext(Activity activity) {
		return activity.getParent() != null ? activity.getParent() : activity;
	}

	private static AlertDialog show(Activity activity, CharSequence title, CharSequence message,
			String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener,
			String neutral, DialogInterface.OnClickListener neutralListener,
			DialogInterface.OnCancelListener cancelListener) {
		// The cancel listener runs on back press or an outside touch, not on button clicks.
		AlertDialog.Builder builder = new AlertDialog.Builder(getDialogContext(activity))
				.setTitle(title).setMessage(message).setOnCancelListener(cancelListener);
		if (positive != null)
			builder.setPositiveButton(positive, positiveListener);
		if (negative != null)
			builder.setNegativeButton(negative, negativeListener);
		if (neutral != null)
			builder.setNeutralButton(neutral, neutralListener);
		// Builder.show creates and displays the dialog in one call.
		return builder.show();
	}

	private static void showOk(Activity activity, CharSequence title, CharSequence message,
			DialogInterface.OnClickListener listener) {
		// Only the positive slot is filled, so exactly one OK button appears and there is no
		// cancel callback.
		show(activity, title, message, activity.getString(android.R.string.ok), listener,
				null, null, null, null, null);
	}

	/**
	 * Resources resolve through the activity, so titles and messages follow its current
	 * configuration and locale.
	 */
	private static String text(Activity activity, int resId) {
		return activity.getString(resId);
	}

	public static void showMessage(Activity activity, int titleId, int messageId) {
		showOk(activity, text(activity, titleId), text(activity, messageId), null);
	}

	public static void showMessage(Activity activity, int titleId, String message,
			DialogInterface.OnClickListener listener) {
		showOk(activity, text(activity, titleId), message, listener);
	}

	public static void showDialog(Activity activity, String title, String message,
			DialogInterface.OnClickListener listener) {
		showOk(activity, title, message, listener);
	}

	public static void showDialog(Activity activity, int titleId, int messageId,
			DialogInterface.OnClickListener listener) {
		showOk(activity, text(activity, titleId), text(activity, messageId), listener);
	}

	public static void showDialog(Activity activity, int titleId, String message,
			DialogInterface.OnClickListener listener) {
		showOk(activity, text(activity, titleId), message, listener);
	}

	/**
	 * Same result as the showDialog overload with a title resource and a string message.
	 */
	public static void show(Activity activity, int titleId, String message,
			DialogInterface.OnClickListener listener) {
		showOk(activity, text(activity, titleId), message, listener);
	}

	public static void showDialog(Activity activity, String title, String message,
			String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnCancelListener cancelListener) {
		// No neutral button; the cancel listener covers closing by back press.
		show(activity, title, message, positive, positiveListener, negative, negativeListener,
				null, null, cancelListener);
	}

	/**
	 * Left, right and middle buttons; a null middle text leaves the middle button out.
	 */
	public static void show(Activity activity, String title, CharSequence message,
			String left, String right, String middle,
			DialogInterface.OnClickListener leftListener,
			DialogInterface.OnClickListener rightListener,
			DialogInterface.OnClickListener middleListener) {
		// Right goes to the positive slot, left to the negative one and middle to the neutral one,
		// so the argument order differs from the private show's.
		show(activity, title, message, right, rightListener, left, leftListener,
				middle, middleListener, null);
	}

	/**
	 * OK hands the error code (with the next flag) to the listener, when there is one.
	 */
	public static void showErrorDialog(Activity activity, String title, String message,
			final boolean next, final HunterServer.OnClickListenerExtend listener, final int errorCode) {
		// Closing by back press skips the listener, since only the OK click reports the error
		// code.
		showOk(activity, title, message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null)
					listener.onClick(dialog, which, next, errorCode);
			}
		});
	}

	public static void showExitDialog(final Activity activity) {
		// Cancel has a null listener, so it only closes the dialog.
		show(activity, text(activity, R.string.title_info), "确定要退出吗？",
				text(activity, android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitApp(activity);
					}
				}, text(activity, android.R.string.cancel), null, null, null, null);
	}

	public static void exitApp(Activity activity) {
		activity.finish();
		AppBasic.exitApp();
	}
}
