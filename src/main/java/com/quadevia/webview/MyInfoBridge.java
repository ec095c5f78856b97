/*
 * Bridge exposed as jsmyinfo that lets the page leave the web view for the app's my tab.
 * switchToMyTab broadcasts an exit, selects the tab tagged my and checks its button in the main
 * tab activity, then finishes this activity. The lifecycle hooks do nothing.
 */
package com.quadevia.webview;

import General.View.WebView;
import General.bridge.JsBridge;

import android.content.Intent;
import android.view.SurfaceView;

import com.quadevia.HunterApp;

import quadevia.com.R;

public class MyInfoBridge implements JsBridge{
	WebViewUI activity;

	public void init(WebView webView, SurfaceView webContainer) {
		activity = (WebViewUI) webView.getActivity();
	}
	public String getName() {
		return "jsmyinfo";
	}
	public String getJsName() {
		return "jsmyinfo";
	}
	
	public void onResume() {
		
	}
	public void onPause() {
		
	}
	public void onDestroy() {

	}
	public void onActivityResult(int type, int resultCode, Intent data) {

	}

	public void onNewIntent(Intent data) {
		
	}
	
	class MyInfoParams{
		String name;
		String phone;
		String avatar;
		String email;
		String type;
	}
	
	public void switchToMyTab(String info){
		ExitReceiver.sendExitBroadcast(activity);
		HunterApp.getInstance().getMainTabActivity().getTabHost().setCurrentTabByTag("my");
		HunterApp.getInstance().getMainTabActivity().getTabGroup().check(R.id.my);
		activity.finish();
	}
	
}
