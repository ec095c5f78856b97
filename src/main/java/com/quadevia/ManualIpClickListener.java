/*
 * Neutral-button handler of the debug server chooser. It opens a second dialog whose EditText is
 * prefilled with the selected host, so a host can be typed by hand. The confirm button passes the
 * text field to ProxyInputConfirmListener, and the cancel button goes to
 * ServerSettingCancelListener.
 */
package com.quadevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

class ManualIpClickListener implements DialogInterface.OnClickListener {
    final SplashScreenActivity activity;

    ManualIpClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final EditText edittext = new EditText(activity);
        edittext.setText(activity.selectedHost);
        new AlertDialog.Builder(activity).setTitle("确认链接IP")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(edittext)
                .setPositiveButton("确定", new ProxyInputConfirmListener(this, edittext))
                .setNegativeButton("取消", new ServerSettingCancelListener(this))
                .show();

    }
}
