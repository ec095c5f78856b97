/*
 * Single-choice handler of the debug server chooser. which indexes hostList, and the chosen
 * host:port entry is split to set the static Api host and port. Example: "h:9993" sets host h and
 * port 9993. An entry needs a colon and a numeric port.
 */
package com.quadevia;

import android.content.DialogInterface;

import th.ellazo.Api;

class ServerChoiceListener implements
        DialogInterface.OnClickListener {
    final SplashScreenActivity activity;

    ServerChoiceListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedIndex = which;
        activity.selectedHost = activity.hostList
.get(activity.selectedIndex);
        String[] parts = activity.selectedHost.split(":");
        Api.HOST_HONG_FU = parts[0];
        Api.PORT_HONG_FU = Integer.valueOf(parts[1]);
    }
}
