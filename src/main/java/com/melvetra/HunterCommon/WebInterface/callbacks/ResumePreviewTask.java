/*
 * Under the controller's lock, reattaches the camera to the preview surface, registers the
 * controller again for frames, and restarts the preview.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import java.io.IOException;

/**
 * Restarts the preview that onPause stopped.
 */
class ResumePreviewTask implements Runnable {

    final CameraPreviewController controller;

    ResumePreviewTask(CameraPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        synchronized (this.controller) {
            // Skipped when the camera has been released or the controller has no activity.
            if (this.controller.camera != null && this.controller.activity != null) {
                try {
                    this.controller.camera.setPreviewDisplay(this.controller.surfaceView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.controller.camera.setPreviewCallback(this.controller);
                this.controller.camera.startPreview();
            }
        }
    }
}
