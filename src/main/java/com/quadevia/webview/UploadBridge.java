/*
 * Bridge registered as upload and exposed to script as image.upload; init only keeps the web view,
 * every lifecycle hook is empty, and it declares no methods beyond the bridge interface.
 */
package com.quadevia.webview;

import General.View.WebView;
import General.bridge.JsBridge;

import android.content.Intent;
import android.view.SurfaceView;

public class UploadBridge implements JsBridge{
	private WebView webView;

	public void init(WebView webView, SurfaceView webContainer) {
		this.webView = webView;
	}
	public String getName() {
		return "upload";
	}
	public String getJsName() {
		return "image.upload";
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
	
}
