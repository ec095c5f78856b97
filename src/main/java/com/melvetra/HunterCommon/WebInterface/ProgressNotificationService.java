/*
 * Started service that builds an ongoing notification and, while running, signals ProgressHandler
 * every 500 ms through a Runnable that reposts itself. onDestroy stops the loop and removes the
 * notification.
 */
package com.melvetra.HunterCommon.WebInterface;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import quadevia.com.R;

/**
 * Shows the upload progress notification while running, refreshed by ProgressHandler every half second.
 */
public class ProgressNotificationService extends Service implements Runnable {

	Notification notification;
	NotificationManager notificationManager;
	int notificationId = 1;
	int progress;
	boolean running;
	private ProgressHandler handler;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification.Builder(this).setSmallIcon(R.drawable.icon).setOngoing(true)
				.setContent(new RemoteViews(getPackageName(), R.layout.upload_notification)).build();
		running = true;
		handler = new ProgressHandler(this);
		// The first post starts the loop; each run queues the next one.
		handler.post(this);
	}

	@Override
	public void run() {
		if (running) {
			handler.sendEmptyMessage(0);
			handler.postDelayed(this, 500);
		}
	}

	@Override
	public void onDestroy() {
		// Clearing running and removing all callbacks together stop the loop, even if a run is
		// already queued.
		running = false;
		handler.removeCallbacksAndMessages(null);
		notificationManager.cancel(notificationId);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding isn't supported; the service runs only when started.
		return null;
	}
}
