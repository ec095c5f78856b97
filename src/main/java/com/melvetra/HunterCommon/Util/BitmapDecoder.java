/*
 * Decodes images in two passes: it reads the bounds first, then decodes at a reduced sample size.
 */
package com.melvetra.HunterCommon.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

	/**
	 * Decodes the image, subsampled by the largest power of two that keeps it at least the
	 * requested size. Null when the data isn't an image.
	 */
	public static Bitmap decode(byte[] data, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		// The bounds pass builds no bitmap, so non-positive sizes are how undecodable data shows
		// up.
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		int sample = 1;
		// E.g. 4000x3000 for a request of 800x600: 2000x1500 and 1000x750 both pass, 500x375
		// fails, so sample is 4. A non-positive request keeps sample at 1.
		while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (sample * 2) >= reqWidth
				&& options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
