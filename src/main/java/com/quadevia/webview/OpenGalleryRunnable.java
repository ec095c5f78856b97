/*
 * Opens an image viewer on the camera folder's bucket from the UI thread, and logs instead of
 * failing when no app handles the intent.
 */
package com.quadevia.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

class OpenGalleryRunnable
  implements Runnable
{
  final WebInterfaceBridge owner;

  OpenGalleryRunnable(WebInterfaceBridge owner)
  {
    this.owner = owner;
  }

  public void run() {
    // The bucket id comes from CAMERA_BUCKET_ID, the hash of the lower-cased DCIM/Camera path, and
    // is passed as a query parameter.
    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("bucketId", WebInterfaceBridge.CAMERA_BUCKET_ID).build();
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    intent.putExtra("mediaTypes", 1);
    try {
      this.owner.activity.startActivity(intent);
    }
    catch (ActivityNotFoundException e) {
      // A missing handler is only logged; no callback reaches the page.
      Log.e("Client", "Could not start gallery activity", e);
    }
  }
}
