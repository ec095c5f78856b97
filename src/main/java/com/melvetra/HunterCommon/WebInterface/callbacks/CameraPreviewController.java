/*
 * Exposes the device camera to the web page as the JavaScript object "Multimedia.Camera". Scripts
 * can open a camera, start and stop a preview and take a picture, and the activity forwards its
 * resume, pause and destroy events here. Every method that touches the camera holds this
 * controller's monitor. ShowPreviewTask and HidePreviewTask, posted to the activity handler, take
 * the same lock before they show or hide the SurfaceView. Each preview frame replaces lastFrame,
 * which getLastFrame returns until the next frame arrives.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.JavascriptInterface;

import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;

/**
 * 相机预览
 */
public class CameraPreviewController implements
        Camera.ErrorCallback, Camera.PreviewCallback, SurfaceHolder.Callback, JsInterface {

    //region Fields
    Camera camera;
    /**
     * Set to true only by a successful startPreview and cleared by stopPreview, releaseCamera or a
     * camera error. onPause leaves it set so onResume knows the preview was running.
     */
    private boolean previewing = false;

    SurfaceView surfaceView;
    WebHomeActivity activity;

    /**
     * Most recent preview buffer. It is null until the first frame, and releaseCamera does not
     * clear it.
     */
    byte[] lastFrame = null;

    public CameraPreviewController(SurfaceView surfaceView, WebHomeActivity activity) {
        this.surfaceView = surfaceView;
        this.activity = activity;
    }
    //endregion

    //region Camera
    @JavascriptInterface
    public void startPreview() {
        try {
            synchronized (this) {
                // Opening on demand lets a page start a preview without calling openCamera first.
                // If opening fails, the camera stays null and the rest is skipped.
                if (this.camera == null)
                    this.openDefaultCamera();
                if (this.camera != null) {
                    // The view change is posted because JavaScript interface calls arrive off the
                    // UI thread. The task waits on this same lock, so it runs only after this
                    // block has left it.
                    this.activity.handler.post(new ShowPreviewTask(this));
                    this.camera.setPreviewCallback(this);
                    this.camera.startPreview();
                    this.previewing = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void stopPreview() {
        try {
            synchronized (this) {
                if (this.camera != null) {
                    // The hide task checks camera again when it runs, so it does nothing if the
                    // camera has been released in the meantime.
                    this.activity.handler.post(new HidePreviewTask(this));
                    this.camera.stopPreview();
                    this.previewing = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void takePicture(String input) {
        synchronized (this) {
            // The input argument is not read. The JPEG result goes to PictureTakenCallback, and
            // with no open camera the call does nothing.
            if (this.camera != null)
                this.camera.takePicture(null, null,
                        new PictureTakenCallback(this));
        }
    }
    //endregion

    //region Camera Opening
    public Camera getCamera() {
        return this.camera;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @JavascriptInterface
    public void openDefaultCamera() {
        // The back camera is preferred. If one exists, openCamera(null) uses Camera.open(), which
        // opens the first back-facing camera. For example, ids back=0 and front=1 give camId 0 and
        // a null facing.
        int camId = this.findBackCameraId();
        if (camId == -1)
            camId = this.findFrontCameraId();
        // With no back camera, the front one found above is opened.
        this.openCamera(camId != -1 && camId != this.findBackCameraId() ? "front" : null);
    }

    @JavascriptInterface
    @SuppressLint({"NewApi", "NewApi"})
    public void openCamera(final String facing) {
        try {
            synchronized (this) {
                // Only one camera is held at a time, so any earlier one is released before a new
                // one is opened.
                if (this.camera != null)
                    this.releaseCamera();
                // For "front", the first front-facing id is used, falling back to the first
                // back-facing one. Null or any other value uses Camera.open().
                if (facing != null && facing.equals("front")) {
                    int camId = this.findFrontCameraId();
                    if (camId == -1)
                        camId = this.findBackCameraId();
                    this.camera = Camera.open(camId);
                } else
                    this.camera = Camera.open();
                if (this.camera != null)
                    this.camera.lock();

                final Display display = activity.getWindowManager().getDefaultDisplay();
                Camera.Parameters parameters = this.camera.getParameters();
                // The display's full width and height, for example 1080x1920 in portrait, are
                // tried as the preview size.
                Point point = new Point(display.getWidth(), display.getHeight());
                // A size the camera lacks would make setParameters throw; its own size stays.
                if (parameters.getSupportedPreviewSizes().contains(this.camera.new Size(point.x, point.y)))
                    parameters.setPreviewSize(point.x, point.y);
                this.camera.setParameters(parameters);
                this.camera.setErrorCallback(this);
                // In a portrait activity the preview is rotated by 90 degrees to match the screen.
                // Other orientations keep the camera's own rotation.
                if (this.activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    this.camera.setDisplayOrientation(90);
            }
        } catch (Exception e) {
            // A failure here is only printed, and any camera already opened stays held.
            e.printStackTrace();
        }
    }

    /**
     * Returns the lowest id with front facing, or -1 when there is none or the device reports no
     * cameras.
     */
    private int findFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int value = -1;
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; ++i) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                value = i;
                break;
            }
        }
        return value;
    }

    /**
     * Returns the lowest id with back facing, or -1 when there is none or the device reports no
     * cameras.
     */
    private int findBackCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int value = -1;
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; ++i) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                value = i;
                break;
            }
        }
        return value;
    }
    //endregion

    @JavascriptInterface
    public boolean isPreviewing() {
        return this.previewing;
    }

    @JavascriptInterface
    @SuppressLint("NewApi")
    public void releaseCamera() {
        // Callbacks are cleared before stopping, so no more frames or errors reach this
        // controller. Calling this with no camera does nothing.
        try {
            synchronized (this) {
                if (this.camera != null) {
                    this.previewing = false;
                    this.camera.setPreviewCallback(null);
                    this.camera.setErrorCallback(null);
                    this.camera.stopPreview();
                    this.camera.unlock();
                    this.camera.release();
                    // A null camera makes the next startPreview or openCamera open a fresh one.
                    this.camera = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region SurfaceView Callbacks
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
    //endregion

    //region Activity
    @Override
    public void onResume() {
        synchronized (this) {
            // The preview restarts 200 ms later through ResumePreviewTask, and only if it was
            // running when the activity paused.
            if (this.previewing && this.camera != null)
                this.activity.handler.postDelayed(new ResumePreviewTask(this), 200);
        }
    }

    @Override
    public void onPause() {
        synchronized (this) {
            // Only the camera preview is stopped; the camera and the previewing flag are kept for
            // onResume.
            if (this.previewing && this.camera != null)
                this.camera.stopPreview();
        }
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            // After this, ShowPreviewTask sees a null activity and does nothing, even if it was
            // posted earlier.
            this.releaseCamera();
            this.activity = null;
        }
    }
    //endregion

    //region JS Callbacks
    @Override
    public String getName() {
        return "Multimedia.Camera";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPreviewFrame(byte[] data, final Camera camera) {
        // Stored as given; every new frame overwrites the previous reference.
        this.lastFrame = data;
    }

    public byte[] getLastFrame() {
        return this.lastFrame;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onError(int error, Camera camera) {
        Log.e("tag","onError");
        // Errors from any camera other than the current one are ignored. For the current one,
        // releasing the camera also clears previewing.
        if (camera == this.camera)
            this.releaseCamera();
    }
    //endregion
}
