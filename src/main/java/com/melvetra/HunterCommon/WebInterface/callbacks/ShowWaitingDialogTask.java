/*
 * Posted by ProxyRequestThread before sending. It shows the waiting dialog only while the activity
 * is neither destroyed nor paused.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

class ShowWaitingDialogTask implements Runnable {

    final ProxyRequestThread task;

    ShowWaitingDialogTask(ProxyRequestThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.owner.activity.isDestroyed() && task.owner.activity.isResumed())
            task.owner.activity.showWaitingDialog();
    }
}
