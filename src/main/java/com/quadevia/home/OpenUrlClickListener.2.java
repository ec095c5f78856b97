package com.quadevia.home;

import android.view.View;

import com.melvetra.HunterCommon.Util.CommonUtils;

/**
 * Click listener that passes its url to CommonUtils.routeUrl, with the owning activity.
 */
class OpenUrlClickListener implements View.OnClickListener {
    private final String url;
    final MainActivity activity;

    OpenUrlClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.routeUrl(this.activity, this.url);
    }
}
