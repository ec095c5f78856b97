/*
 * Ties the camera to resume and pause and the preview to the surface's life: the camera opens on
 * resume and is released on pause, and the preview starts once both camera and surface exist,
 * whichever comes second.
 */
package com.quadevia.scanner;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melvetra.HunterCommon.Util.CommonUtils;

import java.io.IOException;

/**
 * QR scanner opened from the tab bar's scan button. The camera preview fills the screen and every
 * preview frame goes to QrScanner; a frame without a code is dropped and scanning goes on. The
 * first code read is opened as a link and the screen closes. Back closes it as usual.
 */
public class ScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private final QrScanner scanner = new QrScanner();
	private Camera camera;
	private Camera.Size previewSize;
	/**
	 * Set while the preview surface exists; the preview is shown on it.
	 */
	private SurfaceHolder surfaceHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SurfaceView surfaceView = new SurfaceView(this);
		setContentView(surfaceView);
		// The callback reports the surface's creation; until then startPreview has nowhere to draw
		// and returns.
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	protected void onPause() {
		releaseCamera();
		super.onPause();
	}

	private void openCamera() {
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			// in use by another app
			camera = null;
		}
		if (camera == null) {
			// With no camera there is nothing to scan, so the screen closes at once.
			finish();
			return;
		}
		// Frames arrive at this size, which decode needs to read the luminance plane.
		previewSize = camera.getParameters().getPreviewSize();
		camera.setPreviewCallback(this);
		startPreview();
	}

	private void startPreview() {
		if (camera == null || surfaceHolder == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is cleared first so no frame reaches onPreviewFrame once the camera is
			// released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		String text = scanner.decode(data, previewSize.width, previewSize.height);
		if (text != null) {
			// Released before routing so no further frames are decoded while the link opens.
			releaseCamera();
			CommonUtils.routeUrl(this, text);
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera stays open; only the preview stops, and surfaceCreated starts it again if the
		// surface returns.
		surfaceHolder = null;
		if (camera != null) {
			camera.stopPreview();
		}
	}
}
