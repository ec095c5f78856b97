/*
 * Main-thread handler of SplashScreenActivity. Message 0, MSG_SHOW_NEXT, calls scheduleNext to
 * start the splash delay; other codes are ignored.
 */
package com.quadevia;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashScreenActivity activity;

    SplashHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.scheduleNext();
            break;
        default:
            break;
        }
    }
}
