/*
 * share must be called first, since every other method reads the config, pager or popup it sets.
 * The popup fills the whole window and is focusable, so touches and the back key go to the panel
 * while it shows.
 */
package General.Share;

import General.Share.grid.GridPager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * Opens the share panel (a GridPager of the config's targets) in a PopupWindow over the anchor
 * view. It is the pager's listener: onDismiss closes the panel, results go to the config's
 * listener.
 */
public class ShareHelper implements ShareListener {
	private ShareConfig config;
	private GridPager pager;
	private PopupWindow popup;

	public void share(ShareConfig config, int anchorViewId) {
		this.config = config;
		Activity activity = config.getActivity();
		// Inflated without a parent because the popup, not a layout, owns the root view.
		View root = LayoutInflater.from(activity).inflate(app.general.lib.R.layout.share_panel, null);
		pager = new GridPager(this, activity, root, config);
		pager.initViews();
		// MATCH_PARENT both ways with focusable true, so the panel takes the full window and
		// receives key events.
		popup = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// A background drawable is set so outside touches and the back key can dismiss the popup;
		// colour 0 keeps it fully transparent.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		// The anchor view only gives the window to show in; the panel sits at its bottom edge.
		popup.showAtLocation((View) activity.findViewById(anchorViewId), Gravity.BOTTOM, 0, 0);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The pager has pages only when the config had targets.
		if (pager != null && !config.getItems().isEmpty())
			pager.forwardActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDismiss() {
		if (popup != null && popup.isShowing())
			popup.dismiss();
	}

	@Override
	public void onShareSuccess(String msg) {
		// Results are passed on unchanged to the config's listener.
		config.getListener().onShareSuccess(msg);
	}

	@Override
	public void onShareFailed(String msg) {
		config.getListener().onShareFailed(msg);
	}

	@Override
	public void onShareCancelled() {
		config.getListener().onShareCancelled();
	}
}
