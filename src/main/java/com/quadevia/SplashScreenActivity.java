/*
 * Splash screen that waits for the server request cycle, then after a delay taken from a resource
 * opens the guide on first launch and the tab screen otherwise. In release builds
 * requestRefreshData calls proceedAfterAd. In debug builds a server chooser dialog is shown on
 * resume, and its confirm button calls proceedAfterAd instead. proceedAfterAd starts the ad
 * service and registers AdReceiver so a fetched ad can replace the splash image. proceedAfterAd
 * and onRequestEnd both post MSG_SHOW_NEXT, which SplashHandler turns into scheduleNext, then
 * DelayedLaunchTask and finally goNext.
 */
package com.quadevia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.Util.PreferenceUtil;

import java.util.ArrayList;

import quadevia.com.R;

public class SplashScreenActivity extends ServerRequestActivity {

	private static final int MSG_SHOW_NEXT = 0;
	/**
	 * Starts true, but onCreate replaces it with the device debug flag before onResume reads it.
	 */
	private boolean debugMode = true;
	ImageView splashImage;
	/**
	 * Static, so it is shared by every instance; its entries come before the built-in hosts in the
	 * chooser.
	 */
	static ArrayList<String> extraHosts = new ArrayList<String>();
	BroadcastReceiver adReceiver;

    public static final String ADS_URL_KEY = "ads_url";

	@Override
	protected Dialog onCreateDialog(int id) {
		String[] hosts = new String[] {
				"api.server.example:80","api.test.server.example:80","192.168.1.218:7080","192.168.1.200:80", "192.168.1.200:9993", "192.168.1.201:9993",
				"192.168.1.201:9995", "192.168.1.254:9999","192.168.1.222:9999"
		};

		// The list is rebuilt each time the dialog is created, so hostList indexes match the rows
		// ServerChoiceListener receives.
		hostList.clear();
		hostList.addAll(extraHosts);
		for (String s : hosts) {
			hostList.add(s);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("单选按钮对话框");

		// -1 starts with no row checked; until a row is picked, selectedHost stays empty and the
		// Api host stays as configured.
		builder.setSingleChoiceItems(hostList.toArray(new String[] {}), -1,
				new ServerChoiceListener(this));
		builder.setPositiveButton("确定", new ContinueClickListener(this));
		builder.setNeutralButton("设置IP", new ManualIpClickListener(this));
		builder.setNegativeButton("显示代理", new ProxyDialogLauncher(this));

		Dialog d = builder.create();
		// Not cancelable, so the debug flow leaves only through one of its three buttons.
		d.setCancelable(false);
		return d;
	}

	int selectedIndex = 0;
	String selectedHost = "";
	ArrayList<String> hostList = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        debugMode = General.util.DeviceHelper.isDebug(this);
		setContentView(R.layout.splash);
        splashImage=(ImageView)findViewById(R.id.splash);
    }


	@Override
	public void onResume() {
		super.onResume();
		if (debugMode) {
			showDialog(1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (debugMode) {
			// dismissDialog throws if dialog 1 was never shown; that error is ignored here.
			try {
				dismissDialog(1);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DialogHelper.showExitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches are consumed, so tapping the splash does nothing.
		return true;
	}
	
	final void goNext(){
	    String flag = PreferenceUtil.getString(this, "first_launcher");
	    // An empty flag means first launch: the flag is stored as "false" and the guide opens; any
	    // stored value goes straight to the tab screen.
	    if(TextUtils.isEmpty(flag)){
	    	PreferenceUtil.putString(this, "first_launcher", "false");

	    Intent intent=new Intent(this,GuideActivity.class);
	    startActivity(intent);
	    
	    }else{
	        Intent intent=new Intent(this,ZhiWeiTabActivity.class);
	        startActivity(intent);
	    }
        finish();
	}

	@Override
	public void requestRefreshData() {
		if (!debugMode) {
			proceedAfterAd();
		}
	}

	@Override
	public void onCacheRequest(String cacherequestkey) {

	}

	@Override
	protected boolean onRequest(ServerRequestItem item) {
		return false;
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	protected boolean onRequestStart(ServerRequestItem item) {
		return true;
	}

	@Override
	protected boolean onRequestEnd(ServerRequestItem item, Exception e) {
		// Posting through the handler runs scheduleNext on the main thread; each request end
		// starts another delayed launch.
		handler.sendEmptyMessage(MSG_SHOW_NEXT);

		return true;
	}

	private final Handler handler = new SplashHandler(this);

	final void scheduleNext() {
		handler.postDelayed(new DelayedLaunchTask(this), getResources().getInteger(
				R.integer.splash_screen_time));
	}

	@Override
	protected boolean usingDialogWaring() {
		return true;
	}

	final void proceedAfterAd() {
		// Moves on once: a later focus gain or chooser button finds the receiver already there.
		if (adReceiver != null) return;
		registerAdReceiver();
		handler.sendEmptyMessage(MSG_SHOW_NEXT);
	}

    @Override
    protected void onDestroy() {
        // the receiver is only registered once the splash has moved on
        if (adReceiver != null) {
            unregisterReceiver(adReceiver);
        }
        // Drops pending MSG_SHOW_NEXT messages and DelayedLaunchTask posts, so goNext cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void registerAdReceiver() {
        // Starts the ad fetch, then listens for the ads action; AdReceiver reads ADS_URL_KEY from
        // that broadcast.
        startService(new Intent(this, SplashScreenAdService.class));
        adReceiver = new AdReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.whonow.whonow.splash.ads");
        registerReceiver(adReceiver, filter);

    }

	@Override
	public void requestRefreshUI() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked,
			int a) {
		// Closes the dialog and goes straight to the tab screen, skipping both the delay and the
		// first-launch check in goNext.
		dialog.cancel();
		
	        Intent intent=new Intent(this,ZhiWeiTabActivity.class);
	        startActivity(intent);
	    
        finish();
	}
}
