/*
 * Runs on the activity handler after startPreview. Under the controller's lock, and only while
 * both camera and activity are still set, it shows the SurfaceView, attaches its holder as the
 * preview display and redraws the WebView. A failed attach is only printed.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.view.View;

import java.io.IOException;

class ShowPreviewTask implements Runnable {

    final CameraPreviewController controller;

    ShowPreviewTask(CameraPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        synchronized (this.controller) {
            if (this.controller.camera != null &&
                    this.controller.activity != null) {
                this.controller.surfaceView.setVisibility(View.VISIBLE);
                try {
                    this.controller.camera.
                            setPreviewDisplay(this.controller.surfaceView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.controller.activity.webView.invalidate();
            }
        }
    }
}
