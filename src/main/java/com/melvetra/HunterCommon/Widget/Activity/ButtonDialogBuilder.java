/*
 * The overrides narrow the return type so chained calls keep this subclass, and setTitle and
 * setMessage take a String and forward to the text setters.
 */
package com.melvetra.HunterCommon.Widget.Activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * ActivityDialog under the name the web bridges use; buttons are added one by one and get their
 * position as "which".
 */
public class ButtonDialogBuilder extends ActivityDialog {

	public ButtonDialogBuilder(Activity activity) {
		super(activity);
	}

	@Override
	public ButtonDialogBuilder setTitleText(String title) {
		super.setTitleText(title);
		return this;
	}

	@Override
	public ButtonDialogBuilder setMessageText(String message) {
		super.setMessageText(message);
		return this;
	}

	public ButtonDialogBuilder setTitle(String title) {
		return setTitleText(title);
	}

	public ButtonDialogBuilder setMessage(String message) {
		return setMessageText(message);
	}

	public ButtonDialogBuilder addButton(String text, DialogInterface.OnClickListener listener) {
		// The first button gets which 0 and the second 1, and buttons added through
		// setPositiveButton also count toward this number.
		addButton(text, listener, getButtonCount());
		return this;
	}
}
