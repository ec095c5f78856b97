/*
 * JPEG callback that CameraPreviewController.takePicture passes to the camera. Its handler is
 * empty, so the picture data goes unused.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.hardware.Camera;

class PictureTakenCallback implements Camera.PictureCallback {

    final CameraPreviewController controller;

    PictureTakenCallback(CameraPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {

    }

}
