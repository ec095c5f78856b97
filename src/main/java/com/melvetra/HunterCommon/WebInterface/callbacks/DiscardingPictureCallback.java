/*
 * Picture callback whose handler is empty, so any picture taken with it is dropped and nothing is
 * stored.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.hardware.Camera;

class DiscardingPictureCallback implements Camera.PictureCallback {

    final ClientInterface owner;

    DiscardingPictureCallback(ClientInterface owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    }

}
