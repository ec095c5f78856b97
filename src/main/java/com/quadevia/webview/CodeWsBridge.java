/*
 * Bridge exposed to page script as Server.CodeWs that looks up a scanned code on the server and
 * hands the results back to the page. scanCode calls the code service and turns each item effect
 * and task link into an ItemInfo. It then passes the list as JSON to a script callback. The
 * lifecycle hooks do nothing.
 */
package com.quadevia.webview;

import General.View.WebView;
import General.bridge.JsBridge;

import android.content.Intent;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.WebInterface.bridge.ItemInfo;

import java.util.ArrayList;

import th.ellazo.ApiError;
import th.ellazo.p.dto.CodeResultDto;
import th.ellazo.p.dto.ItemLinkDto;
import th.ellazo.p.dto.TaskLinkDto;

import quadevia.com.R;

public class CodeWsBridge implements JsBridge{
	WebViewUI activity;

	public void init(WebView webView, SurfaceView webContainer) {
		activity = (WebViewUI) webView.getActivity();
	}
	public String getName() {
		return "codews";
	}
	public String getJsName() {
		return "Server.CodeWs";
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
	
	public void scanCode(String code, String callback){
		ItemInfo info;
		ArrayList<ItemInfo> result = new ArrayList<ItemInfo>();
		try {
			CodeResultDto dto = HunterServer.getCode2Ws().scan2(code,null);			
			// A null result type means nothing matched, so the list stays empty and the callback
			// still receives [].
			if(dto.getResultType() != null){
				if( dto.itemEffects != null && dto.itemEffects.size() > 0){
					for(ItemLinkDto link : dto.itemEffects){
						info = new ItemInfo();
						info.id = link.itemSpec.id;
						info.name = link.itemSpec.name;
						info.type = link.itemSpec.itemType;
						result.add(info);
					}
				}
				if( dto.taskLinks != null && dto.taskLinks.size() > 0){
					for(TaskLinkDto link : dto.taskLinks){
						info = new ItemInfo();
						// Task links use the link's own id rather than the task spec's id, and the
						// fixed type TaskLink is what sets them apart from item entries in the
						// JSON.
						info.id = link.taskLinkId;
						info.name = link.taskSpec.name;
						info.type = "TaskLink";
						result.add(info);
					}
				}
			}
		} catch (Exception e) {
			// Only API errors show a dialog; any other exception is dropped and the callback still
			// runs with whatever was collected before it.
			if (e instanceof ApiError.ApiException) {
				DialogHelper.show(activity, R.string.error_title,
						((ApiError.ApiException)e).getApiError().getInfo(),
						new CancelDialogListener());
				e.printStackTrace();
			}
		}
		if (isCallbackName(callback)) {
			activity.webView.loadJs(callback+"("+new Gson().toJson(result)+")");
		}
	}
	
	/**
	 * Accepts only dotted script identifiers, so the name can be spliced into loadJs text:
	 * app.onScan passes, while alert(1) or an empty string fail.
	 */
	static boolean isCallbackName(String name) {
		return name != null
				&& name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}
	
}
