/*
 * Handler that, on any message, starts loading the first ad's picture when the service's ad list
 * is non-empty, then stops the service; an AdImageLoadListener receives the load result.
 */
package com.quadevia;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

class AdLoadHandler extends Handler {
    final SplashScreenAdService service;

    AdLoadHandler(SplashScreenAdService splashScreenAdService) {
        this.service = splashScreenAdService;
    }

    public void handleMessage(Message msg) {
        if (this.service.ads != null && this.service.ads.size() > 0) {
            ImageLoader.getInstance().loadImage(this.service.ads.get(0).picUrl,
                    new AdImageLoadListener(this));
        }
        this.service.stopSelf();
    }
 }
