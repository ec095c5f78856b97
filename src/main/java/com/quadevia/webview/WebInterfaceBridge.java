/*
 * Exposes native functions to page script under the interface name Client and answers through
 * named script callbacks. Methods that touch the UI check, under the activity's lock, that it is
 * alive and resumed, then post runnables to its UI handler; requestApi starts an HttpRequestThread
 * instead. initialize must run first to set the activity and camera helper, and release clears the
 * activity. Photo capture combines the camera preview with a web view snapshot, and downloads
 * report back through FileCallback objects.
 */
package com.quadevia.webview;

import General.View.WebView;
import General.camera.preview.CameraHelper;
import General.plugin.WebViewPlugin;
import General.util.Logger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Util.BitmapDecoder;
import com.melvetra.HunterCommon.Util.FileDownloader;
import com.melvetra.HunterCommon.Util.ImageSaver;
import com.melvetra.HunterCommon.WebInterface.model.ChaJi;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WebInterfaceBridge implements WebViewPlugin
{
	public static final int DEFAULT_FLAG = 1;
	/**
	 * Saved photo names are this prefix, then the current time in milliseconds, then .png.
	 */
	private static final String FILE_NAME_PREFIX = "TreasureHunter_";
	/**
	 * Fixed text that getAndroidVersion returns to the page.
	 */
	private static final String ANDROID_VERSION = "android2.0";
	/**
	 * Gallery bucket id, the text form of the hash of the lower-cased DCIM/Camera path;
	 * OpenGalleryRunnable queries by it.
	 */
	static final String CAMERA_BUCKET_ID = String.valueOf(
			(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera")
					.toLowerCase().hashCode());
	private static final String LOG_TAG = "Client";
	/**
	 * ResultHandler reads this when it calls the page; being static, it is shared by every bridge.
	 */
	public static String resultCallbackName = null;
	public static String uploadCallbackName = null;
	public static String downloadCallbackName = null;
	public static String lastScanPath = null;
	/**
	 * Set in initialize and cleared in release; nearly every method dereferences it.
	 */
	WebViewUI activity;
	public CameraHelper cameraHelper;
	/**
	 * The callback name sendCookies last used; onActivityResult sends cookies to it again.
	 */
	String pendingCallback;
	/**
	 * The path of the last photo SaveBitmapRunnable saved successfully.
	 */
	String lastSavedPath = null;

	@Override
	public void initialize(WebView webView, SurfaceView camSurface) {
		// The host is cast to WebViewUI, so any other host activity type throws ClassCastException
		// here.
		this.activity = (WebViewUI) webView.getHostActivity();
		this.cameraHelper = new CameraHelper();
		this.cameraHelper.attach(webView, camSurface);
	}

	@Override
	public String getPluginName() {
		return "clinet";
	}

	@Override
	public String getInterfaceName() {
		return "Client";
	}

	public void closeWindow() {
		this.activity.finish();
	}

	public void showMessage(String value) {
		// Locking the activity makes the alive and resumed checks and the post one step with
		// respect to other bridge methods that lock it.
		synchronized (this.activity) {
			if (this.activity.isDestroyed())
				return;
			if (!this.activity.isResumed())
				return;
			this.activity.getUiHandler().post(
					new ShowMessageRunnable(this, value));
		}
	}

	public void invokeWithCallback(String title, String message,
			String jsonValue) {
		// No cancel callback is passed, so ActionDialogRunnable sets WebViewUI.shouldFinish
		// instead.
		showActionDialog(title, message, jsonValue, null);
	}

	public void requestApi(String jsonValue) {
		Logger.log(WebView.class, "===>jsonValue:" + jsonValue);
		try {
			synchronized (this.activity) {
				Logger.log(WebView.class, "===>isDestroied:"
						+ this.activity.isDestroyed() + " isShowing:"
						+ this.activity.isResumed());
				if (this.activity.isDestroyed())
					return;
				if (!this.activity.isResumed())
					return;
				// The request runs on its own thread, so this returns at once; the reply arrives
				// later through the request's callbacks.
				new HttpRequestThread(this, jsonValue).start();
				return;
			}
		} catch (Exception e) {
			// Failures here are only logged; the page receives no callback.
			Logger.log(WebView.class, "error e:" + e.getMessage());
		}
	}

	public void setScrollBarsEnabled(boolean enabledX, boolean enabledY) {
		synchronized (this.activity) {
			if (this.activity.isDestroyed())
				return;
			if (!this.activity.isResumed())
				return;

			this.activity.webView.setHorizontalScrollBarEnabled(enabledX);
			this.activity.webView.setVerticalScrollBarEnabled(enabledY);
		}

	}

	public void showActionDialog(String title, String message,
			String actionsText, String cancelCallbackName) {
		try {
			synchronized (this.activity) {
				if (this.activity.isDestroyed())
					return;
				if (!this.activity.isResumed())
					return;

				// The dialog is built later on the UI thread, where ActionDialogRunnable checks
				// again that the activity is not destroyed.
				this.activity.getUiHandler().post(
						new ActionDialogRunnable(this, actionsText, title,
								message, cancelCallbackName));
			}
		} catch (Exception e) {
			Logger.log(WebView.class, "error e:" + e.getMessage());
		}
	}

	/**
	 * Converts the latest preview frame to JPEG at quality 80, covering the whole preview size,
	 * using the camera's current preview format.
	 */
	private byte[] captureCameraFrame() {
		byte[] bytes = this.cameraHelper.getPreviewFrame();
		Camera camera = this.cameraHelper.getCamera();
		// YuvImage accepts only NV21 or YUY2, so any other preview format throws, and takePhoto's
		// catch then reports false.
		YuvImage yuvImage = new YuvImage(bytes, camera.getParameters()
				.getPreviewFormat(), camera.getParameters().getPreviewSize().width, 
						camera.getParameters().getPreviewSize().height, null);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		yuvImage.compressToJpeg(new Rect(0, 0, camera.getParameters()
				.getPreviewSize().width, camera.getParameters()
				.getPreviewSize().height), 80, outputStream);
		return outputStream.toByteArray();
	}

	// Draws a snapshot of the web view over the camera frame.
	Bitmap makeBitmapFromFrame(byte[] buff) {
		// The frame is decoded and sized to the surface view so that the web view snapshot, drawn
		// at 0,0, lines up with it.
		int height = this.cameraHelper.getSurfaceView().getHeight();
		int width = this.cameraHelper.getSurfaceView().getWidth();
		Bitmap frameBitmap = BitmapDecoder.decode(buff, width, height);
		if (frameBitmap == null)
			return null;
		Bitmap resultBitmap;
		// A decode already at the target size is only copied; for example, a 640x480 decode for a
		// 1280x720 surface is scaled first.
		if ((frameBitmap.getWidth() != width) || (frameBitmap.getHeight() != height)) {
			Bitmap scaledBitmap = ImageSaver.scale(frameBitmap, width, height);
			// The copy is mutable ARGB_8888 because a Canvas can only draw into a mutable bitmap.
			resultBitmap = scaledBitmap.copy(
					Bitmap.Config.ARGB_8888, true);
			scaledBitmap.recycle();
		} else {
			resultBitmap = frameBitmap.copy(
					Bitmap.Config.ARGB_8888, true);
		}
		frameBitmap.recycle();
		Canvas canvas = new Canvas(resultBitmap);
		Bitmap overlayBitmap = ImageSaver.captureView(this.activity.webView);
		if (overlayBitmap == null) {
			// Without a web view snapshot the method returns null, which SaveBitmapRunnable
			// reports as failure.
			return null;
		}
		canvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, null);
		return resultBitmap;
	}

	/**
	 * Saves a photo under DCIM/Camera and reports true or false to callbackName. While previewing,
	 * the frame is captured now and then composed, saved and reported 200 ms later by
	 * SaveBitmapRunnable; otherwise a screenshot is saved and reported here.
	 */
	public void takePhoto(String callbackName) {
		try {
			File externalStorageDirectory = Environment
					.getExternalStorageDirectory();
			if (externalStorageDirectory == null) {
				// Without external storage the method returns silently, with no callback.
				return;
			}

			String externalStorePath = externalStorageDirectory
					.getAbsolutePath() + "/DCIM/Camera/";
			File externalStore = new File(externalStorePath);
			// An existing folder, or one created now, passes; only a failed mkdirs reports false.
			if ((!externalStore.exists()) && (!externalStore.mkdirs())) {
				this.activity.webView.runJavaScript(
						callbackName + "(false)");
				return;
			}
			String imageFilename = externalStorePath + FILE_NAME_PREFIX
					+ System.currentTimeMillis() + ".png";
			if (this.cameraHelper.isPreviewing()) {
				Camera camera = this.cameraHelper.getCamera();
				// The frame is copied now; the later save uses this copy, not the picture
				// takePicture delivers.
				byte[] buff = captureCameraFrame();
				if (buff == null) {
					this.activity.webView.runJavaScript(
							callbackName + "(false)");
					return;
				}

				// With no camera nothing is posted, so on this path callbackName is not called.
				if (camera != null) {
					camera.getParameters().setPictureSize(320, 240);
					camera.takePicture(null, null, new TakePhotoCallback(this));
					// SaveBitmapRunnable runs on the UI thread 200 ms later and is the one that
					// calls callbackName.
					this.activity.getUiHandler().postDelayed(new SaveBitmapRunnable(
							this,buff, imageFilename, externalStorePath, callbackName), 200L);
				}
			} else {
			    Camera camera2 = this.cameraHelper.getCamera();
				if (camera2 != null) {
					camera2.getParameters().setPictureSize(320, 240);
					camera2.takePicture(null, null, new TakePhotoFallbackCallback(this));
				}
				// The screenshot path reports its result synchronously, in this call.
				if (!ImageSaver.saveScreenshot(this.activity, imageFilename)) {
					this.activity.webView.runJavaScript(
							callbackName + "(false)");
					return;
				}
				this.activity.webView.runJavaScript(
						callbackName + "(true)");
			}
		} catch (Exception e) {
			// Any exception, such as from frame conversion, reports false.
			this.activity.webView.runJavaScript(
					callbackName + "(false)");
		}
	}

	public void openGallery() {
		this.activity.getUiHandler().post(new OpenGalleryRunnable(this));
	}

	public void getAndroidVersion(String callbackName) {
		// The reply is the fixed text android2.0, passed as a single-quoted string.
		this.activity.webView.runJavaScript(
				callbackName + "('" + ANDROID_VERSION + "')");
	}

	public void setFullscreen(String flag) {
		this.activity.getUiHandler().post(
				new FullscreenRunnable(this, flag));
	}

	public void setOrientation(String type) {
		this.activity.getUiHandler().post(
				new OrientationRunnable(this,type));
	}

	public void sendCookies(String callbackName) {
		this.pendingCallback = callbackName;
		// Cookies are written as Gson JSON inside single quotes, so the page receives them as one
		// string to parse.
		this.activity.webView.runJavaScript(
				callbackName + "('" + cookiesToJson() + "')");
	}

	private String cookiesToJson() {
		Gson gson = new Gson();
		return gson.toJson(HunterServer.getCookies());
	}

	public void getStoredValue(String callbackName) {
		// lastUrl holds whatever setStoredValue stored; when it is null, the callback is called
		// with no argument.
		if (this.activity.lastUrl != null) {
			this.activity.webView.runJavaScript(
					callbackName + "('" + this.activity.lastUrl + "')");
		} else {
			this.activity.webView.runJavaScript(
					callbackName + "()");
		}
	}

	public void setStoredValue(String value) {
		// The value is stored on the activity, so it lasts only as long as that WebViewUI
		// instance.
		this.activity.lastUrl = value;
	}

	public void getScreenSize(String callbackName) {
		Display display = this.activity.getWindowManager()
				.getDefaultDisplay();
		// Width and height are sent as quoted strings inside a JSON text, for example
		// {"width":"1080","height":"1920"}.
		this.activity.webView.runJavaScript(
				callbackName + "('{\"width\":\"" + display.getWidth()
						+ "\",\"height\":\"" + display.getHeight() + "\"}')");
	}

	public void getScreenDensity(String callbackName) {
		// Density is sent as the text of a float, for example '2.0'.
		this.activity.webView.runJavaScript(
				callbackName + "('" + this.activity.getBaseContext().getResources()
						.getDisplayMetrics().density + "')");
	}

	public void getAppVersion(String callbackName) {
		this.activity.webView.runJavaScript(
				callbackName + "('" + HunterServer.getAppVersion().toString() + "')");
	}

	public void scanMediaFile(String mediaPath) {
		// mediaPath is parsed as a URI rather than wrapped as a file, so callers must pass a URI
		// string.
		Intent intent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(mediaPath));
		this.activity.sendBroadcast(intent);
	}

	public void refreshMediaStorage(final String mediaPath) {
		// A scan of the given folder: MEDIA_MOUNTED is the system's own broadcast.
		scanMediaFile(Uri.fromFile(new File(mediaPath)).toString());
	}

	public void downloadFile(String url, String callbackName) {
		// The null target leaves the location to FileDownloader, and the result is reported
		// through UploadCallback.
		FileDownloader.getInstance(this.activity).download(url,
				new UploadCallback(this, callbackName), null);
	}

	public void downloadToDownloadDir(String url, String callbackName) {
		// When external storage is missing, a null directory is passed on to FileDownloader.
		File targetDir = null;
		File externalStorageDirectory = Environment
				.getExternalStorageDirectory();
		if (externalStorageDirectory != null) {
			String filepath = externalStorageDirectory.getAbsolutePath()
					+ "/DCIM/Download/";
			targetDir = new File(filepath);
		}

		FileDownloader.getInstance(this.activity).download(url,
				new DownloadCallback(this, callbackName), targetDir);
	}

	public void handleServerError(String error) {
		if (this.activity.isDestroyed())
			return;
		// Null errors are dropped; the rest are handled by ApiErrorRunnable on the UI thread.
		if (error == null) {
			return;
		}
		this.activity.getUiHandler()
				.post(new ApiErrorRunnable(this, error));
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	private boolean isActivityAlive() {
		if ((this.activity != null) && (!this.activity.isDestroyed()))
			return true;
		return false;
	}

	public void parseModel(String jsonValue) {
		Gson gson = new Gson();
		ChaJi chaJi = gson.fromJson(
				jsonValue, ChaJi.class);
	}

	@Override
	public void release() {
		// Clears the host reference; after this, methods that use activity must not be called.
		this.activity = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cookies are resent only for request code 0 with RESULT_OK, and only after sendCookies
		// has stored a callback.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			if (pendingCallback != null)
				sendCookies(this.pendingCallback);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	public void invokeCallback(String callbackName) {
		invokeCallbackWithData(callbackName, null);
	}

	public void invokeCallbackWithData(String callbackName, String paramsJson) {
		// Posted so that JsCallback runs on the UI thread; paramsJson may be null, as it is when
		// invokeCallback passes it.
		this.activity.getUiHandler().post(
				new MapCallRunnable(this,
						paramsJson, callbackName));
	}
}
