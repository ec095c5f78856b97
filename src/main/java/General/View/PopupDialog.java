/*
 * Sets up the window in the constructor, no title and bottom gravity; fitToWidth can then stretch
 * it to the display width.
 */
package General.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

/** A title-less dialog that sits at the bottom of the screen. */
public class PopupDialog extends Dialog {

	public PopupDialog(Context context) {
		super(context);
		// Must run before any content is set, which is why it sits in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	/** Makes the dialog as wide as the activity's screen. */
	public void fitToWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Height wraps the content.
		getWindow().setLayout(dm.widthPixels, LayoutParams.WRAP_CONTENT);
	}
}
