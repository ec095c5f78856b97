/*
 * Picture callback for takePicture on the previewing path, where the saved image comes from the
 * preview frame.
 */
package com.quadevia.webview;

import android.hardware.Camera;

class TakePhotoCallback
  implements Camera.PictureCallback
{
  final WebInterfaceBridge owner;

  TakePhotoCallback(WebInterfaceBridge owner)
  {
    this.owner = owner;
  }

  public void onPictureTaken(byte[] buff, Camera camera) {
  }
}
