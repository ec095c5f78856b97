package com.quadevia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Callback passed to d_2 for the first ad's image. Only the three-argument a with a Bitmap acts.
 */
class AdImageLoadListener implements com.a.a.b.a.e {
    final AdLoadHandler adHandler;
    AdImageLoadListener(AdLoadHandler splashScreenAdService) {
        this.adHandler = splashScreenAdService;
    }

    public void a(String s, View v, Bitmap b) {
        // The broadcast carries the picUrl again, so service.ads must still hold that entry when
        // this runs.
        Intent intent = new Intent();
        intent.setAction("cn.whonow.whonow.splash.ads");
        intent.putExtra("ads_url", this.adHandler.service.ads.get(0).picUrl);
        this.adHandler.service.sendBroadcast(intent);
    }

    public void a(String s, View v) {
    }

    public void b(String s, View v) {
    }

    public void a(String s, View v, com.a.a.b.a.c f) {
    }
}
