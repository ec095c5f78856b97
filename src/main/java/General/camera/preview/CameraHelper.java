package General.camera.preview;

import General.View.WebView;

import android.hardware.Camera;
import android.view.SurfaceView;

/**
 * Holds the camera preview of a web page: its surface, the camera and the last preview frame.
 * The frame is kept while a camera with this helper as preview callback is previewing.
 */
@SuppressWarnings("deprecation")
public class CameraHelper implements Camera.PreviewCallback {
	private SurfaceView surfaceView;
	private Camera camera;
	private byte[] frame;

	public void attach(WebView webView, SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		this.camera = camera;
		this.frame = data;
	}

	public byte[] getPreviewFrame() {
		return frame;
	}

	public Camera getCamera() {
		return camera;
	}

	public SurfaceView getSurfaceView() {
		return surfaceView;
	}

	public boolean isPreviewing() {
		return camera != null && frame != null;
	}
}
