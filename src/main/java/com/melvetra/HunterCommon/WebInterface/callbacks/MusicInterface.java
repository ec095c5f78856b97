package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;

/**
 * "Multimedia.Music" interface of the portal page; it offers the page no method yet.
 */
public class MusicInterface implements JsInterface {

    final WebHomeActivity activity;

    public MusicInterface(WebHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "Multimedia.Music";
    }
}
