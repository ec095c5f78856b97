/*
 * Registers under the name Shake and keeps no reference to the activity; every lifecycle hook is
 * JsInterface's empty default.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;

/**
 * "Shake" interface of the portal page; it offers the page no method.
 */
public class ShakeInterface implements JsInterface {

    public ShakeInterface(WebHomeActivity activity) {
    }

    @Override
    public String getName() {
        return "Shake";
    }
}
