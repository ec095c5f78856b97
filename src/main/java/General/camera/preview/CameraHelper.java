/*
 * isPreviewing is true only when both a camera and a frame are held, so with both left null it
 * always reports false.
 */
package General.camera.preview;

import General.View.WebView;

import android.hardware.Camera;
import android.view.SurfaceView;

/**
 * Plain holder of a web page's camera surface: the surface view comes from attach; camera and
 * frame stay null because nothing on WebViewUI's path starts a preview.
 */
@SuppressWarnings("deprecation")
public class CameraHelper {
	private SurfaceView surfaceView;
	private Camera camera;
	private byte[] frame;

	/**
	 * Only the surface view is kept; calling attach again replaces it.
	 */
	public void attach(WebView webView, SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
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
