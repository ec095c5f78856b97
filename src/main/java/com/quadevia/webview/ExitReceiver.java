/*
 * Relays a signal between components through a broadcast whose action is the package name plus a
 * fixed suffix, so each app gets its own action string. sendExitBroadcast sends that action and
 * registerExitReceiver subscribes a receiver to it. onReceive checks the action and passes an
 * empty message 0 to the handler, which is created along with the receiver.
 */
package com.quadevia.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public class ExitReceiver extends BroadcastReceiver {

	private static final String EXIT_SUFFIX = "_exit_change";
	Activity activity;
	
	public ExitReceiver(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null){
			if (intent.getAction().equals(context.getPackageName() + EXIT_SUFFIX)) {
				handler.sendEmptyMessage(0);
			}
		}
	}
	Handler handler = new ExitHandler(this);
	
	public static void sendExitBroadcast(Context context) {
		Intent i = new Intent(context.getPackageName() + EXIT_SUFFIX);
		context.sendBroadcast(i);
	}
	
	public static void registerExitReceiver(Context context,ExitReceiver exitReceiver){
		IntentFilter clientFilter = new IntentFilter();
		clientFilter.addAction(context.getPackageName() + EXIT_SUFFIX);
		context.registerReceiver(exitReceiver, clientFilter);
	}
}
