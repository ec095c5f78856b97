/*
 * Picture callback whose handler is empty, so the image data passed to it is never read or kept.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.hardware.Camera;

class IgnoringPictureCallback implements Camera.PictureCallback {

    final ClientInterface owner;

    IgnoringPictureCallback(ClientInterface owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    }

}
