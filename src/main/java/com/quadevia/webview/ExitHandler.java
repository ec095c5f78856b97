/*
 * Handler that finishes the exit receiver's activity on any message, doing nothing once that
 * activity reference is null.
 */
package com.quadevia.webview;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler{
	final ExitReceiver exitReceiver;
	ExitHandler(ExitReceiver exitReceiver){
		this.exitReceiver = exitReceiver;
	}
	@Override
	public void handleMessage(Message msg) {
		if(exitReceiver.activity != null)exitReceiver.activity.finish();
	}
	
	
}
