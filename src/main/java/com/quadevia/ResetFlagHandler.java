/*
 * Handler whose handleMessage ignores the message's contents: after the base class handles it,
 * ZhiWeiTabActivity.toClose is set back to false.
 */
package com.quadevia;

import android.os.Handler;
import android.os.Message;

/**
 * Any message clears the static toClose flag.
 */
class ResetFlagHandler extends Handler {
    final ZhiWeiTabActivity activity;
    ResetFlagHandler(ZhiWeiTabActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ZhiWeiTabActivity.toClose = false;
    }
}
