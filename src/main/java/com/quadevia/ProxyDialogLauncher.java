/*
 * Dialog click handler that opens a second dialog asking for a proxy server, with an EditText
 * prefilled with a default host:port.
 */
package com.quadevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

class ProxyDialogLauncher implements DialogInterface.OnClickListener {
    final SplashScreenActivity owner;
    ProxyDialogLauncher(SplashScreenActivity splashScreenActivity) {
        this.owner = splashScreenActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText editText = new EditText(owner);
        editText.setText("192.168.1.101:8888");
        // The confirm button saves through ProxySaveListener and the cancel button continues
        // through ProxyCancelListener; both get this launcher so they can reach the activity.
        new AlertDialog.Builder(owner).setTitle("请输入代理服务器")
                .setIcon(android.R.drawable.ic_dialog_info).setView(editText)
                .setPositiveButton("确定", new ProxySaveListener(this, editText))
                .setNegativeButton("取消", new ProxyCancelListener(this)).show();
    }
}
