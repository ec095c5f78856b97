/*
 * Registers under the name Multimedia.Music and keeps no reference to the activity; every
 * lifecycle hook is JsInterface's empty default.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;

/**
 * "Multimedia.Music" interface of the portal page; it offers the page no method.
 */
public class MusicInterface implements JsInterface {

    public MusicInterface(WebHomeActivity activity) {
    }

    @Override
    public String getName() {
        return "Multimedia.Music";
    }
}
