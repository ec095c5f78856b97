package com.quadevia;

import android.content.DialogInterface;
import android.widget.EditText;

import com.melvetra.HunterCommon.Util.PrefsHelper;

/**
 * Stores the typed proxy host and port in PrefsHelper, then continues startup.
 */
class ProxySaveListener implements DialogInterface.OnClickListener {

    final ProxyDialogLauncher owner;
    private final EditText input;

    ProxySaveListener(ProxyDialogLauncher owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        String content = input.getText().toString();
        // Index 0 is stored as the host and index 1 as the integer port. Anything but "host:port"
        // is refused and the server chooser comes back.
        String[] hostAndPort = content.split(":");
        if (hostAndPort.length != 2 || !hostAndPort[1].matches("\\d{1,5}")) {
            this.owner.owner.showDialog(1);
            return;
        }
        PrefsHelper.getInstance().putString("_key_host", hostAndPort[0]);
        PrefsHelper.getInstance().putInt("_key_port", Integer.parseInt(hostAndPort[1]));
        this.owner.owner.proceedAfterAd();
    }
}
