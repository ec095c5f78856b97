/*
 * Bridge exposed as share that lets the page open the share UI and reacts to its outcome.
 * shareFromJs parses the page's JSON into a ShareConfig and passes it to a ShareHelper created in
 * init. The helper reports back through the ShareListener callbacks, and onActivityResult forwards
 * activity results to it.
 */
package com.quadevia.webview;

import General.Share.ShareConfig;
import General.Share.ShareHelper;
import General.Share.ShareListener;
import General.View.WebView;
import General.bridge.JsBridge;
import General.util.Logger;

import android.content.Intent;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;

import quadevia.com.R;

public class ShareBridge implements ShareListener, JsBridge{
	WebViewUI activity;
	ShareHelper shareHelper;
	public void init(WebView webView, SurfaceView webContainer) {
		activity = (WebViewUI) webView.getActivity();
		 shareHelper = new ShareHelper();
	}
	public String getName() {
		return "share";
	}  
	public String getJsName() {
		return "share";
	}
	public void onResume() {
		
	}
	public void onPause() {
		
	}
	public void onDestroy() {
		
	}
	public void onActivityResult(int type, int resultCode, Intent data) {
		if (shareHelper != null) {
			shareHelper.onActivityResult(type, resultCode, data);
		}
	}
	public void onShareCancel() {
		
	}
	
	public void onNewIntent(Intent data) {
		
	}
	
	public void shareFromJs(String args){
		Logger.log(WebView.class, "params:" + args);
		
		ShareConfig share = ServerRequestActivity.getNewShare(new 
				ShareConfig(activity,R.style.MyDivShare,this));
		// Page JSON uses short keys: a for title, b for url, c for description, d for image URL
		// and e for channel.
		ShareParams params = new Gson().fromJson(args, ShareParams.class);
		share.title = params.title;
		share.text = params.description;
		share.imageUrl = params.imageUrl;
		share.url = params.url;
		shareHelper.share(share,activity.getWebViewResId());		
	}
	
	
	class ShareParams{
		@SerializedName("a")
		String title;
		@SerializedName("b")
		String url;
		@SerializedName("c")
		String description;
		@SerializedName("d")
		String imageUrl;
		@SerializedName("e")
		String channel;
	}
	public void onShareSuccess(String info) {
		//成功
		activity.putNewRequest(0, WebViewUI.REQUEST_TYPE_SHARE);
		// On success the share request is recorded with the activity and the web view closes,
		// while onShareFailed only shows a message and keeps it open.
		Logger.showMessage(activity, activity.getString(R.string.share_to_weibo_success));
		activity.finish();
	}
	public void onShareFailed(String reason) {
		Logger.showMessage(activity, activity.getString(R.string.share_to_weibo_failed));
	}
}
