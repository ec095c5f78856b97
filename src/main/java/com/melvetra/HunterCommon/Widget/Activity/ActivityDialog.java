/*
 * Builds its whole layout in code: a vertical column holding the title, the message and a column
 * of buttons. Each button calls its listener with this dialog and the int it was added with, and
 * dismisses the dialog itself only when it has no listener, so a listener that wants the dialog
 * closed must dismiss it. The title stays hidden until a non-null title is set.
 */
package com.melvetra.HunterCommon.Widget.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetra.HunterCommon.Util.DialogHelper;

/**
 * A dialog with a title, a message and any number of buttons stacked below. A button with no
 * listener closes the dialog.
 */
public class ActivityDialog extends Dialog {

	private final TextView titleView;
	private final TextView messageView;
	private final LinearLayout buttons;

	public ActivityDialog(Activity activity) {
		super(DialogHelper.getDialogContext(activity));
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		// 16dp in pixels, for example 32 at density 2.0 and 48 at density 3.0; the cast truncates
		// any fraction.
		int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		titleView = new TextView(getContext());
		titleView.setTextSize(18);
		titleView.setVisibility(View.GONE);
		messageView = new TextView(getContext());
		// Half the padding goes above and below the message, for example 16px each at density 2.0.
		messageView.setPadding(0, pad / 2, 0, pad / 2);
		buttons = new LinearLayout(getContext());
		buttons.setOrientation(LinearLayout.VERTICAL);
		root.addView(titleView);
		root.addView(messageView);
		root.addView(buttons);
		setContentView(root);
	}

	public ActivityDialog setTitleText(String title) {
		titleView.setText(title);
		// A null title hides the view, so no empty line is left above the message.
		titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public ActivityDialog setMessageText(String message) {
		messageView.setText(message);
		return this;
	}

	public ActivityDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		// DialogInterface's BUTTON_POSITIVE or BUTTON_NEGATIVE becomes the which that the listener
		// receives.
		addButton(getContext().getString(textId), listener, BUTTON_POSITIVE);
		return this;
	}

	public ActivityDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		addButton(getContext().getString(textId), listener, BUTTON_NEGATIVE);
		return this;
	}

	/**
	 * Buttons appear in the order they are added.
	 */
	protected void addButton(String text, final DialogInterface.OnClickListener listener, final int which) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(ActivityDialog.this, which);
				} else {
					dismiss();
				}
			}
		});
		// The buttons take the full width and stack in the vertical column.
		buttons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The number of buttons added so far, which ButtonDialogBuilder uses as the next button's
	 * which.
	 */
	protected int getButtonCount() {
		return buttons.getChildCount();
	}
}
