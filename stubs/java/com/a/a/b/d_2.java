package com.a.a.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.c;
import com.a.a.b.a.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * Stand-in (stubs/) for the obfuscated image loader com.a.a.b.d (named d_2 in this source), which
 * can't be had here: it hands on to Universal Image Loader 1.9.5, set up on first use for the
 * running application with memory and disk caching. getDiskCache().getFile(uri) is the disk cache
 * file of uri.
 */
public class d_2 {
	private static final d_2 instance = new d_2();
	private final Files files = new Files();

	public static d_2 a() {
		return instance;
	}

	/** Loads uri; listener (null allowed) hears start, failure, completion and cancel. */
	public void a(String uri, final e listener) {
		loader().loadImage(uri, listener == null ? null : new ImageLoadingListener() {
			public void onLoadingStarted(String u, View v) {
				listener.a(u, v);
			}

			public void onLoadingFailed(String u, View v, FailReason reason) {
				listener.a(u, v, new c(reason));
			}

			public void onLoadingComplete(String u, View v, Bitmap bitmap) {
				listener.a(u, v, bitmap);
			}

			public void onLoadingCancelled(String u, View v) {
				listener.b(u, v);
			}
		});
	}

	public Files getDiskCache() {
		return files;
	}

	public static class Files {
		public File getFile(String uri) {
			return loader().getDiskCache().get(uri);
		}
	}

	private static synchronized ImageLoader loader() {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).build();
			loader.init(new ImageLoaderConfiguration.Builder(application())
					.defaultDisplayImageOptions(options).build());
		}
		return loader;
	}

	private static Context application() {
		try {
			return (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}
}
