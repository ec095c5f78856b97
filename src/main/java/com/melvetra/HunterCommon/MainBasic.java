/*
 * Base activity for the main screen that holds a VersionDto and a main-thread handler, starts
 * intents either plainly or for a result, and leaves reload to subclasses. Banner wraps a view
 * that fades out over 300 ms and then leaves the layout.
 */
package com.melvetra.HunterCommon;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import th.ellazo.p.dto.VersionDto;

/**
 * Main screen base used by the upgrade, server-switch, delayed-start and banner helpers.
 */
public abstract class MainBasic extends Activity {

	VersionDto versionInfo;

	/**
	 * Bound to the main looper, so work posted from any thread runs on the UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Reloads the page after the server URL changed.
	 */
	public abstract void reload();

	/**
	 * The request code matters only when forResult is true; a plain start ignores it.
	 */
	public void openActivity(int requestCode, boolean forResult, Intent intent) {
		if (forResult) {
			startActivityForResult(intent, requestCode);
		} else {
			startActivity(intent);
		}
	}

	/**
	 * A banner view that fades out when dismissed.
	 */
	public static class Banner {
		private final View view;

		public Banner(View view) {
			this.view = view;
		}

		public View getView() {
			return view;
		}

		/**
		 * The caller's listener may be null; each callback is forwarded only when it isn't.
		 */
		public void dismiss(final Animation.AnimationListener listener) {
			Animation fade = new AlphaAnimation(1f, 0f);
			fade.setDuration(300);
			fade.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (listener != null)
						listener.onAnimationStart(animation);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					if (listener != null)
						listener.onAnimationRepeat(animation);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Set to GONE before the caller's end callback, so the listener already sees
					// the banner gone. Without it the view would show again at full alpha once the
					// animation ends, since no fill-after is set.
					view.setVisibility(View.GONE);
					if (listener != null)
						listener.onAnimationEnd(animation);
				}
			});
			view.startAnimation(fade);
		}
	}
}
