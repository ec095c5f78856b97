/*
 * Maps an orientation string from the page to the activity's requested orientation. "land" gives
 * landscape, "port" gives portrait and "default" gives unspecified, which lets the system choose.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.content.pm.ActivityInfo;

class SetOrientationTask implements Runnable {

    final ClientInterface owner;
    private final String orientation;

    SetOrientationTask(ClientInterface owner, String orientation) {
        this.owner = owner;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        // Null and any other string leave the current requested orientation unchanged.
        if (this.orientation == null)
            return;
        if (this.orientation.compareTo("land") == 0)
            this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else if (this.orientation.compareTo("port") == 0)
            this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else if (this.orientation.compareTo("default") == 0)
            this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

}
