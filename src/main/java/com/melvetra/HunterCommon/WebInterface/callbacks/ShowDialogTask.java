/*
 * Builds and shows a button dialog from strings sent by the page. The buttons string is split on
 * ";" into buttons, each button on "," into pairs, and each pair on "=". For example,
 * "content=OK,action=onOk;content=No" gives an OK button that calls onOk() and a No button with no
 * action.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.Widget.Activity.ButtonDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

class ShowDialogTask implements Runnable {

    final ClientInterface owner;
    private final String buttonsJson;
    private final String title;
    private final String message;
    private final String cancelCallback;

    ShowDialogTask(ClientInterface owner, String buttonsJson,
                   String title, String message, String cancelCallback) {
        this.owner = owner;
        this.buttonsJson = buttonsJson;
        this.title = title;
        this.message = message;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void run() {
        ArrayList<HashMap<String, String>> buttons = new ArrayList<>();

        if (buttonsJson != null) {
            String[] buttonsStr = buttonsJson.split(";");
            if (buttonsStr != null && buttonsStr.length > 0)
                for (String b : buttonsStr) {
                    HashMap<String, String> m =
                            new HashMap<>();
                    buttons.add(m);
                    String[] kv = b.split(",");
                    for (String temp : kv) {
                        String[] d = temp.split("=");
                        // Pairs without "=" are skipped. A value that itself contains "=" keeps
                        // only the part before the next "=", so "a=b=c" stores a -> b.
                        if (d != null && d.length > 1)
                            m.put(d[0], d[1]);
                    }
                }
        }

        ButtonDialogBuilder builder = new ButtonDialogBuilder(owner.activity)
                .setTitle(title).setMessage(message);

        for (HashMap<String, String> b : buttons) {
            String onClick = b.get("action");
            builder.addButton(b.get("content"), new DialogButtonClickListener(this, onClick));
        }
        // With no cancel callback, no cancel listener is set and WebHomeActivity.finishRequested
        // is set instead.
        if (cancelCallback == null || cancelCallback.equals("")) {
            WebHomeActivity.finishRequested = true;
        } else {
            builder.setOnCancelListener(new DialogCancelListener(this, cancelCallback));
        }

        // Showing a dialog on a destroyed activity fails, so the dialog is not shown then.
        if (!owner.activity.isDestroyed())
            builder.show();
    }
}
