/*
 * Singleton tied to the application context. Each call downloads one URL into a file on its own
 * thread, so several downloads can run at once. When the copy ends or fails, the outcome is posted
 * to the main thread through the handler, with the target file path and either the URL or null.
 */
package com.melvetra.HunterCommon.Util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.melvetra.HunterCommon.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files on a background thread and reports on the main thread.
 */
public class FileDownloader {

	private static FileDownloader instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private FileDownloader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized FileDownloader getInstance(Context context) {
		// A different application context replaces the instance; otherwise the same one is reused.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new FileDownloader(context);
		}
		return instance;
	}

	/**
	 * The file keeps the URL's last path segment as its name. A null folder means the app's
	 * external files folder, or its cache folder when there is none. The callback gets the URL as
	 * serverPath on success and null on failure.
	 */
	public void download(final String url, final FileCallback callback, final File dir) {
		new Thread("FileDownloader") {
			@Override
			public void run() {
				File folder = dir;
				if (folder == null)
					folder = context.getExternalFilesDir(null);
				if (folder == null)
					folder = context.getCacheDir();
				String name = Uri.parse(url).getLastPathSegment();
				if (name == null || name.length() == 0)
					name = String.valueOf(url.hashCode());
				final File file = new File(folder, name);
				boolean ok = false;
				try {
					// The result of mkdirs isn't checked; if the folder is missing,
					// FileOutputStream throws and the download counts as failed.
					folder.mkdirs();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					conn.disconnect();
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Callers tell success from failure by serverPath; the file path is passed either
				// way.
				final String serverPath = ok ? url : null;
				// Posting to the main-looper handler lets the callback touch views.
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onComplete(file.getAbsolutePath(), serverPath);
					}
				});
			}
		}.start();
	}
}
