/*
 * Turns a finished image load into a broadcast: the splash-ads action carries the first ad's
 * picUrl, read through the handler's service, as the "ads_url" extra, and is sent through that
 * same service.
 */
package com.quadevia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Callback passed to the image loader for the first ad's image. Only a completed load acts.
 */
class AdImageLoadListener implements ImageLoadingListener {
    final AdLoadHandler adHandler;
    AdImageLoadListener(AdLoadHandler adHandler) {
        this.adHandler = adHandler;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Intent intent = new Intent();
        intent.setAction("cn.whonow.whonow.splash.ads");
        // The URL is read again from service.ads here rather than taken from the imageUri
        // argument.
        intent.putExtra("ads_url", this.adHandler.service.ads.get(0).picUrl);
        this.adHandler.service.sendBroadcast(intent);
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }
}
