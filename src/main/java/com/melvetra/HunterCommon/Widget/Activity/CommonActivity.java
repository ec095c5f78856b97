/*
 * Gives each screen a waiting dialog created on demand and a static image binder backed by an
 * image cache. bindImage records in a weak map the URL last requested for each view, and the load
 * callback sets the image only if the view still maps to that URL. mContext and the image loader
 * singleton are set in onCreate, so they are null before it runs.
 */
package com.melvetra.HunterCommon.Widget.Activity;

import General.imagecache.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.Widget.WaitingDialog;

import java.util.Map;
import java.util.WeakHashMap;

import quadevia.com.R;

/**
 * Base of the app's screens: the waiting dialog and image binding.
 */
public abstract class CommonActivity extends Activity {

	/**
	 * The URL each view was bound to last, so a late image never lands in a reused view.
	 */
	private static final Map<ImageView, String> boundUrls = new WeakHashMap<ImageView, String>();

	protected Context mContext;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private WaitingDialog waitingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	public void showWaitingDialog() {
		// Created on the first show and reused afterwards, so the message is set only once.
		if (waitingDialog == null) {
			waitingDialog = WaitingDialog.create(DialogHelper.getDialogContext(this));
			waitingDialog.setMessage(getString(R.string.waiting_message));
		}
		waitingDialog.show();
	}

	public void hideWaitingDialog() {
		// Does nothing when the dialog was never created or is already hidden.
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		}
	}

	public boolean isWaitingDialogShowing() {
		return waitingDialog != null && waitingDialog.isShowing();
	}

	/**
	 * Loads the image into the view in the background; an empty URL loads nothing.
	 */
	public void bindImage(ImageView view, String url) {
		bindImage(view, url, null);
	}

	/**
	 * As bindImage, and the callback, when given, also gets the loaded image.
	 */
	public static void bindImage(final ImageView view, final String url, final ImageLoader.ImageCallback callback) {
		// Recorded before loading starts, so a later callback for an earlier URL on the same view
		// finds a different URL and leaves the view alone.
		boundUrls.put(view, url);
		// A non-null return is applied right away below, and the callback handles an image that
		// arrives later.
		Drawable cached = ImageLoader.getInstance(view.getContext().getApplicationContext(),
				android.R.color.transparent).loadImage(url, new ImageLoader.ImageCallback() {
			@Override
			public void onImageLoaded(Drawable drawable, String imageUrl) {
				// For example, a view rebound from URL A to URL B ignores A's late image.
				if (url.equals(boundUrls.get(view)))
					view.setImageDrawable(drawable);
				// The caller's callback is told even when the view has since moved on to another
				// URL.
				if (callback != null)
					callback.onImageLoaded(drawable, imageUrl);
			}
		});
		if (cached != null) {
			view.setImageDrawable(cached);
			if (callback != null)
				callback.onImageLoaded(cached, url);
		}
	}

	/**
	 * Hook for screens that show a toast tip; none by default.
	 */
	protected boolean setflag(boolean isToastTip) {
		return false;
	}

	/**
	 * Hook: a cached request was answered.
	 */
	public void onCacheRequest(String cacheRequestKey) {
	}

	/**
	 * Hook: a refresh finished.
	 */
	public void onRefreshComplete() {
	}
}
