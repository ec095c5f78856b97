package com.melvetra.HunterCommon.WebInterface;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import quadevia.com.R;

/**
 * Shows the upload progress notification while running, refreshed by ProgressHandler every half second.
 */
public class ProgressNotificationService extends Service implements Runnable {

	private static final String CHANNEL_ID = "upload";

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
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.upload_notification_title), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		notification = builder.setSmallIcon(R.drawable.icon).setOngoing(true)
				.setContent(new RemoteViews(getPackageName(), R.layout.upload_notification)).build();
		running = true;
		handler = new ProgressHandler(this);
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
		running = false;
		handler.removeCallbacksAndMessages(null);
		notificationManager.cancel(notificationId);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
