/*
 * Bitmap helpers: they scale bitmaps, draw a view into an ARGB_8888 bitmap and write bitmaps as
 * PNG files. saveScreenshot chains the capture and the save for the activity's whole decor view,
 * then frees the capture.
 */
package com.melvetra.HunterCommon.Util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		// The true flag turns on filtering, which gives smoother results when resizing.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Draws the view into a new bitmap; null when the view has no size yet.
	 */
	public static Bitmap captureView(View view) {
		// A view has zero size before its first layout, and createBitmap would throw for that.
		if (view.getWidth() <= 0 || view.getHeight() <= 0)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static boolean saveScreenshot(Activity activity, String path) {
		Bitmap bitmap = captureView(activity.getWindow().getDecorView());
		if (bitmap == null)
			return false;
		boolean saved = saveBitmap(bitmap, path);
		// Recycled after saving, since the screenshot is never handed back to the caller.
		bitmap.recycle();
		return saved;
	}

	/**
	 * Writes the bitmap as PNG, creating the parent folders.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists())
			dir.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean save(Bitmap bitmap, String path) {
		return saveBitmap(bitmap, path);
	}
}
