/*
 * Holds one QRCodeReader reused by every decode: the frame becomes a luminance source, then a
 * hybrid-binarized bitmap that the reader scans.
 */
package com.quadevia.scanner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Finds a QR code in a camera preview frame with zxing. Only the frame's luminance (the leading
 * width*height bytes of an NV21/YUV frame) is read.
 */
public class QrScanner {
	private final QRCodeReader reader = new QRCodeReader();

	/**
	 * Returns the code's text, or null when the frame holds no readable code.
	 */
	public String decode(byte[] yuv, int width, int height) {
		// The crop is the whole frame from (0,0); false leaves the image unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
		try {
			return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			// Reset on every path, found or not, so one frame's state does not carry into the
			// next.
			reader.reset();
		}
	}
}
