/*
 * As an Application, onCreate runs once per process before any activity: it sets the static
 * instance, sets up Universal Image Loader to cache in memory and on disk by default, starts the
 * network monitor and then asks the subclass for its server settings. Other code reaches all of
 * this through getInstance, which stays null until onCreate has run.
 */
package com.melvetra.HunterCommon;

import android.app.Application;
import android.content.Intent;

import com.melvetra.HunterCommon.Net.NetworkManager;
import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Widget.Activity.CommonTabActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application base: the app-wide singleton, the network monitor, the main tab screen and the vote
 * countdown. The subclass supplies the server configuration.
 */
public abstract class AppBasic extends Application {

	/**
	 * Static so code without a Context can reach the app; set once in onCreate.
	 */
	private static AppBasic instance;

	private NetworkManager networkManager;
	private CommonTabActivity mainTabs;
	/**
	 * The vote countdown starts at 3, so it shows 2, 1, 0.
	 */
	private int countdown = 3;

	public static AppBasic getInstance() {
		return instance;
	}

	/**
	 * The instance is set first, since the preference store reads through it; the host and port are
	 * written by initServerConfig before any request is made.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The image loader is set up before any screen can display images through it.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisk(true).build())
				.build());
		networkManager = new NetworkManager(this);
		networkManager.register();
		initServerConfig();
	}

	protected abstract void initServerConfig();

	public abstract int getPort();

	public abstract String getHost();

	public abstract String getDownloadChannel();

	public abstract boolean isDebugMode();

	public abstract String getAppName();

	public abstract Intent getActionIntent(int type);

	public NetworkManager getNetworkManager() {
		return networkManager;
	}

	/**
	 * The same object as getNetworkManager, under another name.
	 */
	public NetworkManager getNetworkChecker() {
		return networkManager;
	}

	/**
	 * The main tab screen calls this so exitApp can finish it later; a new attach replaces the old
	 * one.
	 */
	public void attach(CommonTabActivity tabs) {
		mainTabs = tabs;
	}

	/**
	 * Null until the main tab screen has attached itself.
	 */
	public CommonTabActivity getMainTabActivity() {
		return mainTabs;
	}

	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}

	/**
	 * Finishes the main tab screen, and with it its tabs. The process itself is left running.
	 */
	public static void exitApp() {
		if (instance != null && instance.mainTabs != null) {
			instance.mainTabs.finish();
			// Cleared so a second exitApp does nothing and the finished activity is not held.
			instance.mainTabs = null;
		}
	}

	/**
	 * The server asked for a login: the session is no longer valid.
	 */
	public static void handleLoginRequired() {
		// Only the static login flag is reset; no screen is opened here.
		HunterServer.setLogin(false);
	}
}
