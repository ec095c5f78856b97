/*
 * Posted by scheduleNext after the splash delay; it calls goNext to leave the splash.
 */
package com.quadevia;

class DelayedLaunchTask implements Runnable {
    final SplashScreenActivity activity;

    DelayedLaunchTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goNext();
    }

}
