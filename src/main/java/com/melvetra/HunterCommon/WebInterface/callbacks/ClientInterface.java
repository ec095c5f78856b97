/*
 * Connects the page's Client calls to the activity. Each @JavascriptInterface method runs on the
 * WebView's bridge thread, so UI work is posted to activity.handler, and replies go back through
 * activity.evaluateScript as cb(...) strings. Methods that open dialogs, start api requests or
 * touch the WebView first lock on the activity and test isActive, so nothing is posted while the
 * activity is paused or destroyed. takePhoto saves either the camera frame with the page drawn
 * over it or a plain screenshot. storedValue keeps one string between calls.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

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
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Util.BitmapDecoder;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.Util.FileDownloader;
import com.melvetra.HunterCommon.Util.ImageSaver;
import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;
import com.melvetra.HunterCommon.WebInterface.model.ChaJi;
import com.melvetra.HunterCommon.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The page's "Client" interface on WebHomeActivity (twin of com.quadevia.webview.WebInterfaceBridge).
 * cb arguments are names of page functions; replies are evaluated as cb(...).
 */
public class ClientInterface implements JsInterface {

    /**
     * Every photo file name takePhoto writes starts with this, followed by the current time in
     * milliseconds and .png.
     */
    private static final String FILE_NAME_PREFIX = "TreasureHunter_";
    /**
     * getAndroidVersion hands the page this fixed string; it is not read from the device.
     */
    private static final String ANDROID_VERSION = "android2.0";
    /**
     * The hash of the lower-cased camera folder path, computed once when the class loads.
     */
    static final String galleryBucketId = String.valueOf((Environment.getExternalStorageDirectory()
            + "/DCIM/Camera").toLowerCase().hashCode());
    public static String uploadApiName, uploadParams, uploadFileParam, uploadCallback;

    WebHomeActivity activity;
    String lastSavePath;
    /**
     * One string the page can store and read back later; it lasts only as long as this object, and
     * null means nothing is stored.
     */
    String storedValue;

    public ClientInterface(WebHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "Client";
    }

    /**
     * Both conditions must hold, so a paused but live activity counts as inactive, and requests
     * made while it is paused are dropped, not queued.
     */
    private boolean isActive() {
        return !activity.isDestroyed() && activity.isResumed();
    }

    @JavascriptInterface
    public void closeWindow() {
        // finish is called straight from the bridge thread, with no isActive check.
        activity.finish();
    }

    @JavascriptInterface
    public void showMessage(final String text) {
        // The activity is the lock that all the posting bridge methods share, and a message sent
        // while the activity is paused is dropped.
        synchronized (activity) {
            if (isActive())
                activity.handler.post(() -> DialogHelper.showDialog(activity, null, text, null));
        }
    }

    @JavascriptInterface
    public void invokeWithCallback(String title, String message, String actions) {
        // Opens the same dialog as showActionDialog, with no cancel callback.
        showActionDialog(title, message, actions, null);
    }

    @JavascriptInterface
    public void showActionDialog(String title, String message, String actions, String cancelCallback) {
        synchronized (activity) {
            // actions is passed on unparsed, and ShowDialogTask reads it when the handler runs it.
            if (isActive())
                activity.handler.post(new ShowDialogTask(this, actions, title, message, cancelCallback));
        }
    }

    @JavascriptInterface
    public void requestApi(String json) {
        synchronized (activity) {
            // Each api request gets its own thread, so the bridge call returns at once; the JSON
            // goes to the thread unparsed.
            if (isActive())
                new ProxyRequestThread(this, json).start();
        }
    }

    @JavascriptInterface
    public void setScrollBarsEnabled(final boolean enabledX, final boolean enabledY) {
        synchronized (activity) {
            // The bridge thread must not touch the WebView, so the scroll-bar flags are applied
            // from a task posted to the handler.
            if (isActive())
                activity.handler.post(() -> {
                    activity.webView.setHorizontalScrollBarEnabled(enabledX);
                    activity.webView.setVerticalScrollBarEnabled(enabledY);
                });
        }
    }

    /**
     * While the camera previews, the frame with the page drawn over it is saved; otherwise a screenshot.
     */
    @JavascriptInterface
    public void takePhoto(String cb) {
        // Any exception, including a folder that cannot be created, replies cb(false); otherwise
        // the reply comes later from ShareImageTask, or at once with the screenshot result.
        try {
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File dir = new File(folder);
            // mkdirs is tried only when the folder is missing, and a failure ends the call before
            // any capture.
            if (!dir.exists() && !dir.mkdirs()) {
                activity.evaluateScript(cb + "(false)");
                return;
            }
            // For example, a current time of 12345 gives the path <camera
            // folder>/TreasureHunter_12345.png.
            String path = folder + FILE_NAME_PREFIX + System.currentTimeMillis() + ".png";
            CameraPreviewController cam = activity.cameraInterface;
            // camera is null when there is no controller, so the preview branch can use it only
            // because cam is known to be non-null there.
            Camera camera = cam == null ? null : cam.getCamera();
            if (cam != null && cam.isPreviewing()) {
                // The last preview frame is copied to JPEG before takePicture is called.
                byte[] frame = captureCameraFrame(cam);
                camera.takePicture(null, null, new DiscardingPictureCallback(this));
                // The same path is passed twice, and ShareImageTask runs 200 ms later on the
                // handler with the JPEG frame and cb.
                activity.handler.postDelayed(new ShareImageTask(this, frame, path, path, cb), 200);
            } else {
                if (camera != null)
                    camera.takePicture(null, null, new IgnoringPictureCallback(this));
                activity.evaluateScript(cb + "(" + ImageSaver.saveScreenshot(activity, path) + ")");
            }
        } catch (Exception e) {
            activity.evaluateScript(cb + "(false)");
        }
    }

    /**
     * Encodes the raw last preview frame to JPEG at quality 80, using the preview's own size and
     * format; for example, a 640x480 preview gives a 640x480 JPEG.
     */
    private static byte[] captureCameraFrame(CameraPreviewController cam) {
        Camera.Parameters params = cam.getCamera().getParameters();
        Camera.Size size = params.getPreviewSize();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(cam.getLastFrame(), params.getPreviewFormat(), size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 80, out);
        return out.toByteArray();
    }

    /**
     * The jpeg frame fitted to the preview surface with the page drawn over it; null on failure.
     */
    static Bitmap decodeBitmap(ClientInterface owner, byte[] jpeg) {
        try {
            // The target size is the preview surface's size on screen, so the page overlay drawn
            // at 0,0 lines up with the frame.
            SurfaceView surface = owner.activity.cameraInterface.getSurfaceView();
            int width = surface.getWidth();
            int height = surface.getHeight();
            Bitmap frame = BitmapDecoder.decode(jpeg, width, height);
            if (frame == null)
                return null;
            // The frame is scaled only when decoding did not already give the exact size, for
            // example a 640x480 frame going into a 1080x1920 surface.
            Bitmap fitted = frame.getWidth() != width || frame.getHeight() != height
                    ? ImageSaver.scale(frame, width, height) : frame;
            // Canvas can draw only into a mutable bitmap, so a mutable ARGB_8888 copy is made, and
            // the bitmaps in between are recycled afterwards.
            Bitmap result = fitted.copy(Bitmap.Config.ARGB_8888, true);
            // fitted is the same object as frame when no scaling happened, so it is recycled on
            // its own only when it is a different bitmap.
            if (fitted != frame)
                fitted.recycle();
            frame.recycle();
            Bitmap overlay = owner.activity.captureWebView();
            // If the page cannot be captured, the result is null rather than a bare camera frame.
            if (overlay == null)
                return null;
            new Canvas(result).drawBitmap(overlay, 0, 0, null);
            return result;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Announces a saved picture to the media store. */
    void share(String path) {
        scanMediaFile(Uri.fromFile(new File(path)).toString());
    }

    @JavascriptInterface
    public void openGallery() {
        // Posted, so the gallery is opened from the handler thread and not from the bridge thread.
        activity.handler.post(new OpenGalleryTask(this));
    }

    @JavascriptInterface
    public void getAndroidVersion(String cb) {
        activity.evaluateScript(cb + "('" + ANDROID_VERSION + "')");
    }

    @JavascriptInterface
    public void setFullscreen(String flag) {
        // flag is passed on as text, and SetFullscreenTask interprets it when the handler runs it.
        activity.handler.post(new SetFullscreenTask(this, flag));
    }

    @JavascriptInterface
    public void setOrientation(String type) {
        activity.handler.post(new SetOrientationTask(this, type));
    }

    /** Hands the session cookies to the page's cb. */
    @JavascriptInterface
    public void sendCookies(String cb) {
        // The cookies go out as Gson JSON inside single quotes, so the page receives a string that
        // it has to parse.
        activity.evaluateScript(cb + "('" + new Gson().toJson(HunterServer.getCookies()) + "')");
    }

    @JavascriptInterface
    public void getStoredValue(String cb) {
        // With nothing stored, the callback is called with no argument, cb(); otherwise it gets
        // cb('value').
        activity.evaluateScript(cb + (storedValue != null ? "('" + storedValue + "')" : "()"));
    }

    @JavascriptInterface
    public void setStoredValue(String value) {
        // Replaces any earlier value, and null clears it.
        storedValue = value;
    }

    @SuppressWarnings("deprecation")
    @JavascriptInterface
    public void getScreenSize(String cb) {
        // Uses the deprecated Display size getters; the reply is JSON text in quotes with the
        // numbers as strings, for example cb('{"width":"1080","height":"1920"}').
        Display display = activity.getWindowManager().getDefaultDisplay();
        activity.evaluateScript(cb + "('{\"width\":\"" + display.getWidth() + "\",\"height\":\""
                + display.getHeight() + "\"}')");
    }

    @JavascriptInterface
    public void getScreenDensity(String cb) {
        // A density such as 2.0 reaches the page as the string '2.0'.
        activity.evaluateScript(cb + "('" + activity.getResources().getDisplayMetrics().density + "')");
    }

    @JavascriptInterface
    public void getAppVersion(String cb) {
        activity.evaluateScript(cb + "('" + HunterServer.getAppVersion() + "')");
    }

    @JavascriptInterface
    public void scanMediaFile(String mediaPath) {
        // mediaPath must already be a URI string, which is why share and refreshMediaStorage
        // convert a plain path first.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(mediaPath)));
    }

    @JavascriptInterface
    public void refreshMediaStorage(String mediaPath) {
        // A scan of the given folder: MEDIA_MOUNTED is the system's own broadcast.
        scanMediaFile(Uri.fromFile(new File(mediaPath)).toString());
    }

    /**
     * The reply used by both downloads: the local path goes out as a JSON string, and the second
     * argument says whether a server path came back, for example cb("/x/a.jpg",true); a cb that is
     * not a dotted identifier gets no reply.
     */
    private FileCallback downloadReply(final String cb) {
        return (localPath, serverPath) -> {
            if (UserLocationInterface.isCallbackName(cb))
                activity.evaluateScript(cb + "(" + new Gson().toJson(localPath) + "," + (serverPath != null) + ")");
        };
    }

    @JavascriptInterface
    public void downloadFile(String url, String cb) {
        // A null target folder leaves the choice of folder to FileDownloader.
        FileDownloader.getInstance(activity).download(url, downloadReply(cb), null);
    }

    @JavascriptInterface
    public void downloadToDownloadDir(String url, String cb) {
        // Works like downloadFile, but saves into DCIM/Download on external storage.
        FileDownloader.getInstance(activity).download(url, downloadReply(cb),
                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Download/"));
    }

    @JavascriptInterface
    public void handleServerError(String error) {
        // Checks only that the activity is alive, not that it is resumed, so errors are still
        // handled while it is paused; a null error is ignored.
        if (!activity.isDestroyed() && error != null)
            activity.handler.post(new ApiErrorTask(this, error));
    }

    @JavascriptInterface
    public void parseModel(String json) {
        new Gson().fromJson(json, ChaJi.class);
    }

    @JavascriptInterface
    public void invokeCallback(String name) {
        // A callback with no data is sent null JSON.
        invokeCallbackWithData(name, null);
    }

    @JavascriptInterface
    public void invokeCallbackWithData(String name, String json) {
        // Posted without the isActive check, so it runs even while the activity is paused.
        activity.handler.post(new JsonCallTask(this, json, name));
    }
}
