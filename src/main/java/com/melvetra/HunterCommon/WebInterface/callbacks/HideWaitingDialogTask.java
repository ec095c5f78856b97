/*
 * Posted by ProxyRequestThread after a request ends. It hides the waiting dialog only while the
 * activity is neither destroyed nor paused.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

class HideWaitingDialogTask implements Runnable {

    final ProxyRequestThread task;

    HideWaitingDialogTask(ProxyRequestThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.owner.activity.isDestroyed() && task.owner.activity.isResumed())
            task.owner.activity.hideWaitingDialog();
    }
}
