/*
 * Registers under the name Sensor and keeps no reference to the activity; every lifecycle hook is
 * JsInterface's empty default.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;

/**
 * "Sensor" interface of the portal page; it offers the page no method.
 */
public class SensorInterface implements JsInterface {

    public SensorInterface(WebHomeActivity activity) {
    }

    @Override
    public String getName() {
        return "Sensor";
    }
}
