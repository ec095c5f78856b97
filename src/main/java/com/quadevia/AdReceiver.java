/*
 * Receives the ads broadcast that SplashScreenActivity registers for, and binds the image URL it
 * carries into the splash ImageView while that view exists.
 */
package com.quadevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class AdReceiver extends BroadcastReceiver {
    final SplashScreenActivity activity;

    AdReceiver(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.splashImage != null) {
            String url = intent
                    .getStringExtra(SplashScreenActivity.ADS_URL_KEY);
            // A null or empty ads_url extra is ignored, and the current splash image stays in
            // place.
            if (!TextUtils.isEmpty(url)) {
                activity.bindImage(activity.splashImage, url);
                
            }
        }
    }
}
