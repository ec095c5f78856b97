/*
 * Runnable that opens an activity through MainBasic with a request code and intent fixed when it
 * is built, so whoever schedules it can defer the launch.
 */
package com.melvetra.HunterCommon;

import android.content.Intent;

class DelayedActivityStarter implements Runnable {
    final MainBasic activity;
    private final int requestCode;
    private final Intent intent;

    DelayedActivityStarter(MainBasic activity, int requestCode,
			Intent intent) {
    	this.activity = activity;
        this.requestCode = requestCode;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.openActivity(requestCode, true, intent);
    }
}
