/*
 * Runs on the activity handler to hide the camera SurfaceView and give the WebView a white
 * background. It holds the controller's lock and acts only while a camera is still held.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.graphics.Color;
import android.view.View;

class HidePreviewTask implements Runnable {

    final CameraPreviewController controller;

    HidePreviewTask(CameraPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        synchronized (this.controller) {
            if (this.controller.camera != null) {
                this.controller.surfaceView.setVisibility(View.GONE);
                this.controller.activity.webView.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
