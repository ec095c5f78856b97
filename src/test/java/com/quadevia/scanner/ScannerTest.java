/*
 * Feeds synthetic camera preview frames to ScannerActivity. A frame without a code keeps the
 * preview running, while a frame holding a QR code opens the code's link and ends the scan. frame
 * builds the NV21 bytes with ZXing's QRCodeWriter, and the test reaches the activity's private
 * camera field to fire preview callbacks through its Robolectric shadow.
 */
package com.quadevia.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quadevia.AppTestBase;
import com.quadevia.vote.VoteActivity;

public class ScannerTest extends AppTestBase {

	/** A 640x480 (the default preview size) NV21 frame: white, with the QR code of text, if any, in the middle. */
	private static byte[] frame(String text) throws Exception {
		int width = 640, height = 480;
		// NV21 holds a full-size luma plane followed by interleaved chroma at a quarter of the
		// pixels, so 640x480 needs 307200 + 153600 = 460800 bytes.
		byte[] yuv = new byte[width * height * 3 / 2];
		Arrays.fill(yuv, 0, width * height, (byte) 0xff);
		// Luma 0xff is white and chroma 0x80 is neutral, so the frame is a plain grey-scale white.
		Arrays.fill(yuv, width * height, yuv.length, (byte) 0x80);
		if (text != null) {
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					if (code.get(x, y)) {
						// Dark modules set luma to 0. The offsets 170 = (640 - 300) / 2 and 90 =
						// (480 - 300) / 2 centre the 300x300 code, and only the luma plane is
						// written.
						yuv[(y + 90) * width + x + 170] = 0;
					}
				}
			}
		}
		return yuv;
	}

	@Test
	public void framesAreScannedUntilACodeOpensItsLink() throws Exception {
		ScannerActivity scanner = launch(ScannerActivity.class);
		// The camera is a private field, so reflection is used to get its shadow and drive preview
		// callbacks.
		Field field = ScannerActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		ShadowCamera camera = shadowOf((Camera) field.get(scanner));
		// The window's part once the preview surface exists (Robolectric's never creates it).
		SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}

		camera.invokePreviewCallback(frame(null));
		settle(0);
		// A blank frame starts nothing, keeps the activity open and leaves the preview on for the
		// next frame.
		assertNull(nextStarted());
		assertFalse(scanner.isFinishing());
		assertTrue(camera.isPreviewing());

		camera.invokePreviewCallback(frame("app://vote?id=v1"));
		settle(0);
		Intent next = nextStarted();
		assertEquals(VoteActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("v1", next.getStringExtra("_id"));
		assertTrue(scanner.isFinishing());
		assertTrue(camera.isReleased());
	}
}
