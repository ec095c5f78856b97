/*
 * Bridge that streams device location to page script through a callback named by the page.
 * startLocation records the callback and starts the shared location provider, and
 * onLocationChanged sends each fix to that callback. isLocating makes onPause and onResume stop
 * and restart the provider only while updates were requested. onDestroy and onLocationChanged lock
 * on the bridge, so a fix arriving during teardown sees either the live activity or null.
 */
package com.quadevia.webview;

import General.View.WebView;
import General.bridge.JsBridge;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.SurfaceView;

import com.melvetra.HunterCommon.Util.Location.MyLocation;

public class LocationBridge implements JsBridge,LocationListener {
	
	WebViewUI activity;
	MyLocation locationProvider;
	String callbackName;
	private boolean isLocating;
	public void init(WebView webView, SurfaceView webContainer) {
		activity = (WebViewUI) webView.getActivity();
		locationProvider = MyLocation.getInstance(activity);
		locationProvider.setLocationListener(this);
	}
	public String getName() {
		return "Location";
	}
	public String getJsName() {
		return "Location";
	}
	
	
	public void startLocation(String callbacker) {
		if (!isCallbackName(callbacker)) {
			return;
		}
		callbackName = callbacker;
		locationProvider.start();
		// Set only after the provider starts, so a later pause and resume cycle restarts it.
		isLocating = true;
	}

    public void stopLocation() {
    	locationProvider.stop();
        isLocating = false;
    }

    public void reportLocationStatus(String callbacker) {
    	// Always reports true to a valid callback.
    	boolean result = true;
    	if (isCallbackName(callbacker)) {
    		activity.webView.loadJs(callbacker + "(" + result + ")");
    	}
    }

    private static boolean isCallbackName(String name) {
    	return name != null
    			&& name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }
	public void onLocationChanged(Location location) {
		synchronized (this) {
			if (location != null && activity != null) {
		        // Sent as two script arguments: a fix at 31.2, 121.5 becomes cb(31.2,121.5).
		        String coordinates = Double.toString(location.getLatitude())
		                + "," + Double.toString(location.getLongitude());
		        activity.webView.loadJs(callbackName + "(" + coordinates + ")");
			}
		}
	}
	public void onProviderDisabled(String arg0) {
		
	}
	public void onProviderEnabled(String arg0) {
		
	}
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {	
	}
	
	
	public void onResume() {
		if (isLocating) {
			locationProvider.start();
		}
	}
	public void onPause() {
		if (isLocating) {
			locationProvider.stop();
		}
	}
	public void onDestroy() {
		synchronized (this) {
			stopLocation();
			locationProvider = null;
			activity = null;
		}
	}
	public void onActivityResult(int type, int resultCode, Intent data) {

	}

	public void onNewIntent(Intent data) {
		
	}
}
