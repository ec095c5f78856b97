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
    Intent intent = null;
    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("bucketId", WebInterfaceBridge.CAMERA_BUCKET_ID).build();
    intent = new Intent("android.intent.action.VIEW", uri);
    intent.addFlags(67108864);

    intent.putExtra("mediaTypes", 1);
    try {
      this.owner.activity.startActivity(intent);
    }
    catch (ActivityNotFoundException e) {
      Log.e("Client", "Could not start gallery activity", e);
    }
  }
}
