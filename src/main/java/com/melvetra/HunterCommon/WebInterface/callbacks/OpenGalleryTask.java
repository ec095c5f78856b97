/*
 * Opens the system image viewer on the external images collection. ClientInterface.galleryBucketId
 * is added as the bucketId query parameter and mediaTypes 1 as an extra. If no activity can handle
 * the intent, the failure is only logged.
 */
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
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                .buildUpon()
                .appendQueryParameter("bucketId", ClientInterface.galleryBucketId)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // CLEAR_TOP reuses an existing viewer task instance by clearing what sits above it,
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("mediaTypes", 1);
        try
        {
            this.owner.activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Log.e("Client", "Could not start gallery activity", e);
        }
    }
}
