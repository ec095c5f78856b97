package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

class OpenGalleryTask implements Runnable {

    final ClientInterface owner;

    OpenGalleryTask(ClientInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                .buildUpon()
                .appendQueryParameter("bucketId", ClientInterface.galleryBucketId)
                .build();
        Intent intent2 = new Intent("android.intent.action.VIEW", uri);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.putExtra("mediaTypes", 1);
        try
        {
            this.owner.activity.startActivity(intent2);
        }
        catch (ActivityNotFoundException e)
        {
            Log.e("Client", "Could not start gallery activity", e);
        }
    }
}
