/*
 * Confirm handler for a typed "host:port": a valid entry is added to
 * SplashScreenActivity.extraHosts, persisted in PrefsHelper, copied into Api's static host and
 * port, and then startup continues.
 */
package com.quadevia;

import android.content.DialogInterface;
import android.widget.EditText;

import com.melvetra.HunterCommon.Util.PrefsHelper;

import th.ellazo.Api;

class ProxyInputConfirmListener implements DialogInterface.OnClickListener {
    final ManualIpClickListener owner;
    private final EditText input;

    ProxyInputConfirmListener(ManualIpClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String content = input.getText().toString();
        String[] hostAndPort = content.split(":");
        // Split examples: "h:8080" gives ["h","8080"] and passes; "h:" gives ["h"] and "a:b:c"
        // gives three parts, so both are refused; the port must be one to five digits.
        if (hostAndPort.length == 2 && hostAndPort[1].matches("\\d{1,5}")) {
            SplashScreenActivity.extraHosts.add(content);
            dialog.cancel();
            PrefsHelper.getInstance().putString("_key_host", hostAndPort[0]);
            PrefsHelper.getInstance().putInt("_key_port", Integer.parseInt(hostAndPort[1]));
            Api.HOST_HONG_FU = hostAndPort[0];
            Api.PORT_HONG_FU = Integer.valueOf(hostAndPort[1]);
            this.owner.activity.proceedAfterAd();
        } else {
            // Refused: the server chooser comes back for another try.
            this.owner.activity.showDialog(1);
        }
    }
}
