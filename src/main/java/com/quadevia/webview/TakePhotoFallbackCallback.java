/*
 * Picture callback for takePicture on the non-previewing path, where a screenshot is saved
 * instead.
 */
package com.quadevia.webview;

import android.hardware.Camera;

class TakePhotoFallbackCallback
  implements Camera.PictureCallback
{
  final WebInterfaceBridge owner;

  TakePhotoFallbackCallback(WebInterfaceBridge owner)
  {
    this.owner = owner;
  }

  public void onPictureTaken(byte[] data, Camera camera) {
  }
}
