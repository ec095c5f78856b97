/*
 * startLocation records a page callback and starts MyLocation with this object as its listener,
 * and each fix is pushed to the page through evaluateScript. isLocating remembers whether the page
 * asked for updates, so onPause stops the provider and onResume restarts it without the page
 * taking part. onDestroy stops updates and drops the activity and the provider, after which
 * onLocationChanged sends nothing.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.melvetra.HunterCommon.Util.Location.MyLocation;
import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;

/**
 * Streams location updates to a page callback as "callback(lat,lng)" (twin of LocationBridge).
 */
public class UserLocationInterface implements JsInterface, LocationListener {

    WebHomeActivity activity;
    MyLocation locationProvider;
    String callbackName;
    private boolean isLocating;

    public UserLocationInterface(WebHomeActivity activity) {
        this.activity = activity;
        this.locationProvider = MyLocation.getInstance(activity);
    }

    @Override
    public String getName() {
        return "Location";
    }

    @JavascriptInterface
    public void startLocation(String callback) {
        // A callback that is not a plain identifier is refused, and the call leaves any earlier
        // callback and running updates as they were.
        if (!isCallbackName(callback))
            return;
        callbackName = callback;
        locationProvider.setLocationListener(this);
        locationProvider.start();
        isLocating = true;
    }

    @JavascriptInterface
    public void stopLocation() {
        locationProvider.stop();
        isLocating = false;
    }

    @JavascriptInterface
    public void reportLocationStatus(String callback) {
        if (isCallbackName(callback))
            activity.evaluateScript(callback + "(true)");
    }

    static boolean isCallbackName(String name) {
        // Accepts one or more JavaScript identifiers joined by dots, such as app.onFix or $cb, and
        // rejects a(1), 1a or a trailing dot as in a.b.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Shares its lock with onDestroy, so a fix that arrives during teardown sees either the
        // live activity or null.
        synchronized (this) {
            if (location != null && activity != null)
                activity.evaluateScript(callbackName + "(" + location.getLatitude() + "," + location.getLongitude() + ")");
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onResume() {
        // Restarts only the updates the page had started.
        if (isLocating)
            locationProvider.start();
    }

    @Override
    public void onPause() {
        if (isLocating)
            locationProvider.stop();
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            stopLocation();
            locationProvider = null;
            activity = null;
        }
    }
}
