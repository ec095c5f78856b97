/*
 * Sets or clears the window's fullscreen flag. Only the exact text "true" turns fullscreen on;
 * null, "TRUE" or any other value turns it off.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.view.WindowManager;

class SetFullscreenTask implements Runnable {

    final ClientInterface owner;
    private final String flag;

    SetFullscreenTask(ClientInterface owner, String flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (this.flag == null || this.flag.compareTo("true") != 0)
            this.owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            this.owner.activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
