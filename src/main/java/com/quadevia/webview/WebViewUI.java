/*
 * Hosts a web page in an activity and connects it to native code. launchFull packs layout, URL and
 * script flags into the start intent; onCreate reads them, copies the cookies held by HunterServer
 * into the WebView cookie store, loads the page and registers an ExitReceiver that is unregistered
 * in onDestroy. Page links under com/quadevia/js/ become named interface calls instead of
 * navigations, and native work such as HTTP requests, file uploads and sharing reports back to the
 * page through JavaScript callbacks or the ServerRequestActivity request cycle. The uiHandler
 * field is shared with upload threads, which post their outcome to it.
 */
package com.quadevia.webview;

import General.Listener.ViewListener;
import General.Share.ShareConfig;
import General.Share.ShareHelper;
import General.Share.ShareCallback;
import General.util.Logger;
import General.View.WebView;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.WebInterface.MyProgressMonitor;
import com.melvetra.HunterCommon.WebInterface.ProgressNotificationService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import th.ellazo.ApiError;
import th.ellazo.common.Ws;
import th.ellazo.p.dto.ShareDto;

import quadevia.com.R;

public class WebViewUI extends ServerRequestActivity 
		implements ShareCallback,ViewListener,View.OnClickListener{

	/**
	 * Request type queued after a successful share and matched in both onRequest and onRequestEnd.
	 */
	public static final int REQUEST_TYPE_SHARE = 1;
	
	private static final String KEY_LAYOUT = "key_layout";
	private static final String KEY_URL = "key_url";
	private static final String KEY_JS = "key_js";
	private static final String KEY_DIV_JS = "key_div_js";
	
	/**
	 * Filled from the start intent in onCreate; without extras they keep their defaults of 0, null
	 * and false.
	 */
	private int layoutResId;
	private String url;
	private boolean jsEnabled;
	private boolean divJsEnabled;
	
	public Context context;
	public WebView webView;
	private TextView leftButton;//后退返回首页
	private Button shareButton;//分享按钮
	private TextView titleView;
	private TextView leftCloseButton;//关闭按钮
	//分享
	private ShareHelper shareHelper;
	private ExitReceiver exitReceiver;
	
	protected boolean isBackKeyDisabled() {
		return false;
	}
	protected WebSettings.ZoomDensity getZoomDensity() {
		return WebSettings.ZoomDensity.FAR;
	}
	protected void onPageProgress(WebView view, int progress) {
	}
	@Override
	protected boolean setflag(boolean reload) {
		return false;
	}
	public boolean isImmersive() {
		return false;
	}
	
	protected int getLayoutResId() {
		return R.layout.webview;
	}

	protected int getWebViewResId() {
		return R.id.webview;
	}

	/**
	 * Static, so any code can set it; the next onResume of a WebViewUI resets it and finishes that
	 * activity.
	 */
	public static boolean shouldFinish = false;
	public String lastUrl = null;

	@Override
	public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String loadingUrl) {
		boolean handled = false;
		// The back button appears once the page has left home and is hidden again when a home URL
		// is about to load.
		if (!webView.isAtHome() && leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
		} else if (webView.isHomeUrl(loadingUrl) && leftButton != null) {
			leftButton.setVisibility(View.GONE);
		}
		//拦截页面调用本地接口的请求：类名/方法名?params=参数
		if (loadingUrl.indexOf("com/quadevia/js/") != -1) {
			try {
				String path = URLDecoder.decode(loadingUrl.substring(loadingUrl.indexOf("com/quadevia/js/")
						+ "com/quadevia/js/".length()), "UTF-8");
				String className = path.substring(0, path.indexOf("/"));
				String function = path.substring(path.indexOf("/") + 1, path.indexOf("?"));
				String params = path.substring(path.indexOf("params=") + "params=".length());
				Logger.log(WebView.class, "className:" + className + " function:" + function);
				webView.invokeInterface(className, function, params);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Returning true keeps the WebView from navigating to the interface URL; every other
			// URL returns false and loads normally.
			handled = true;
		}
		return handled;
	}

	public static void launch(Context ctx, String url) {
		launchFull(ctx, -1, url, false, false);
	}
	
	public static void launchWithJs(Context ctx, String url, boolean jsEnabled) {
		launchFull(ctx, -1, url, jsEnabled, false);
	}
	
	public static void launchWithLayout(Context ctx, int layoutResId, String url, boolean jsEnabled) {
		launchFull(ctx, layoutResId, url, jsEnabled, false);
	}
	
	/**
	 * A layoutResId of 0 or less, as the -1 passed by launch and its variants, makes onCreate use
	 * R.layout.webview.
	 */
	public static void launchFull(Context ctx, int layoutResId, String url, boolean jsEnabled,boolean divJsEnabled) {
		Intent intent = new Intent();
		intent.putExtra(KEY_LAYOUT, layoutResId);
		intent.putExtra(KEY_URL, url);
		intent.putExtra(KEY_JS, jsEnabled);
		intent.putExtra(KEY_DIV_JS, divJsEnabled);
		intent.setClass(ctx, WebViewUI.class);
		ctx.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			layoutResId = extras.getInt(KEY_LAYOUT, -1);
			// This default applies only when extras exist but carry no URL.
			url = extras.getString(KEY_URL, "http://www.baidu.com");
			jsEnabled = extras.getBoolean(KEY_JS, false);
			divJsEnabled = extras.getBoolean(KEY_DIV_JS, false);
		}
		if (layoutResId > 0) {
			this.setContentView(layoutResId);
		} else {
			this.setContentView(R.layout.webview);
		}
		this.context = this;
		// The view is always looked up by R.id.webview, so a custom layout must contain a WebView
		// with that id.
		this.webView = (WebView) this.findViewById(R.id.webview);
		this.webView.init(this,jsEnabled ? this : null);
		// The bridges are added before loadUrl, so they are registered before the first page
		// loads.
		this.webView.addInterface(WebInterfaceBridge.class);
		this.webView.addInterface(CodeWsBridge.class);
		this.webView.addInterface(LocationBridge.class);
		this.webView.addInterface(ShareBridge.class);
		this.webView.addInterface(MyInfoBridge.class);
		
		// Cookies are copied before loadUrl so the first page request already carries them.
		List<Cookie> cookies = HunterServer.getCookies();
		if (!cookies.isEmpty()) {
			//同步cookie
			CookieSyncManager.createInstance(this);
	        CookieManager cookieManager = CookieManager.getInstance();
	    	for (Cookie c : cookies) {
	    		// A cookie sid=42 for domain d becomes the string sid=42; domain=d, stored under d
	    		// and synced after each cookie.
	    		String cookie = c.getName() + "=" + c.getValue() + "; domain=" + c.getDomain();
	    		cookieManager.setCookie(c.getDomain(), cookie);
	    		CookieSyncManager.getInstance().sync();
	    	}
		}
		this.webView.loadUrl(url);
		initViews();
		// Kept in a field so onDestroy unregisters the same instance that was registered here.
		ExitReceiver.registerExitReceiver(this, exitReceiver = new ExitReceiver(this));
	}
	
	/**
	 * Each view is optional; a layout lacking one just skips its setup. The back button starts
	 * hidden and is shown by shouldOverrideUrlLoading once the page leaves home.
	 */
	public void initViews(){
		//分享
		shareHelper = new ShareHelper();
		//导航栏
		leftButton = (TextView) findViewById(R.id.left_btn);
		shareButton = (Button)findViewById(R.id.share);
		titleView = (TextView) findViewById(R.id.title);

		leftCloseButton = (TextView) findViewById(R.id.left_btn_close);
		
		if(leftCloseButton != null){
			leftCloseButton.setOnClickListener(this);
		}
		
		if (leftButton != null) {
			//监听返回按钮
			leftButton.setOnClickListener(this);
			leftButton.setVisibility(View.GONE);
		}
		if(shareButton != null){
			shareButton.setOnClickListener(this);
			shareButton.setVisibility(View.VISIBLE);
		}
		if (titleView != null) {
			titleView.setText(R.string.app_name);
		}
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(exitReceiver);
		if (webView != null) {
			webView.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press the WebView consumes stays inside the page; otherwise the activity finishes
		// and the key still reaches super.
		if (keyCode == KeyEvent.KEYCODE_BACK && (webView != null)) {
			if (webView.onKeyDown(keyCode, event))
				return true;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public Handler getUiHandler() {
		return webView.handler;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The flag is cleared before finish, so one setting finishes only one activity;
		// webView.onResume still runs afterwards.
		if (shouldFinish) {
			shouldFinish = false;
			finish();
		}
		
		this.webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.webView.onPause();
	}
	
	/**
	 * Runs on the calling thread and always answers the page: callback(body) on HTTP 200 with a
	 * readable body, callback() on encoding, network or read failure or any other status. For
	 * callback cb and body {"a":1}, JSONObject.quote makes the script cb("{\"a\":1}"), a
	 * JavaScript string literal.
	 */
	public void sendHttpRequest(String url, String param, String contentType, boolean isPost, String callback) {
		HttpRequestBase request = null;
		if (isPost) {
			HttpPost post =  new HttpPost(url);
			request = post;
			try {
				// The body is encoded as UTF-8 and tagged with the caller's content type.
				StringEntity entity = new StringEntity(param,"UTF-8");
				entity.setContentType(contentType);
				post.setEntity(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				webView.loadJs(callback + "()");
				return;
			}
		} else {
			request = new HttpGet(url);
		}
		
		HttpResponse response = null;
		try {
			response = CommonUtils.createHttpClient().execute(request);
		} catch (Exception e1) {
			e1.printStackTrace();
			webView.loadJs(callback + "()");
			return;
		}
		// Any status other than 200 falls through to the empty callback below.
		if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
			String body = null;
			try {
				body = readResponseBody(response);
				webView.loadJs(callback + "(" + JSONObject.quote(body) + ")");
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		webView.loadJs(callback + "()");
	}
	
	/**
	 * 读取http响应实体
	 * @param response http响应
	 * @return
	 * @throws Exception
	 */
	private static String readResponseBody(HttpResponse response)
			throws Exception {
		// Wraps the stream in gzip decompression when Content-Encoding contains gzip in any letter
		// case, copies it in 512-byte chunks and decodes with the platform default charset.
		// consumeContent in finally releases the entity even when reading fails, and read errors
		// are rethrown as plain Exception.
		HttpEntity body = response.getEntity();
		try {
			InputStream input = body.getContent();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			Header contentEncoding = response
					.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().toLowerCase()
							.indexOf("gzip") > -1) {
				input = new GZIPInputStream(input);
			}
			byte[] buffer = new byte[512];
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			return new String(output.toByteArray());
		} catch (IllegalStateException e) {
			throw new Exception(e);
		} catch (IOException e) {
			throw new Exception(e);
		} finally {
			body.consumeContent();
		}
	}
	
	/**
	 * 上传文件
	 * 
	 * @param files
	 */
	private void uploadFiles(ArrayList<String> files) {
		try {
			// Looks at up to 60 running services; if the progress service is among them, an upload
			// is taken to be running and only a dialog is shown.
			ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> myList = manager.getRunningServices(60);
			
			// Replaced before the thread starts, so UploadTask posts its result messages to this
			// ResultHandler.
			this.uiHandler = new ResultHandler(this);
			// 服务没运行跑上传线程，否则提示
			if (!CommonUtils.isServiceRunning(myList, ProgressNotificationService.class.getName())) {
				// The bridge's static values fill url, paramsJson and fileFieldName in that order.
				new Thread(new UploadTask(
						WebInterfaceBridge.uploadCallbackName,
						WebInterfaceBridge.lastScanPath,
						WebInterfaceBridge.downloadCallbackName, files)).start();
			} else {
				DialogHelper.showDialog(this,
						R.string.server_request_title,
						R.string.upload_tip_one, new CancelClickListener(this));
			}

		} catch (ApiError.ApiException ae) {
			Log.e("ApiException", String.valueOf(ae.getMessage()));
			saveErrorLog(ae);
			// The page gets resultCallbackName(false, info) with the API error text quoted as a
			// string literal.
			webView.loadJs(WebInterfaceBridge.resultCallbackName + "(false,"
					+ JSONObject.quote(ae.getApiError().getInfo()) + ")");
		} catch (Throwable e) {
			Log.e("Throwable", String.valueOf(e.getMessage()));
			saveErrorLog(e);
		}

	}

	/**
	 * Renders the full stack trace, causes included, as text.
	 */
	private String stackTraceToString(Throwable e) {
		StringWriter sbw = new StringWriter();
		PrintWriter pw = new PrintWriter(sbw);
		try {
			e.printStackTrace(pw);
			return sbw.toString();
		} finally {
			pw.close();
		}
	}

	/**
	 * Writes the trace to AcmeError.txt at the root of external storage, replacing the previous
	 * contents each time; nothing is written when storage is not reported mounted, and write
	 * failures are only printed.
	 */
	private void saveErrorLog(Throwable e) {

		String status = Environment.getExternalStorageState();

		if ("mounted".endsWith(status)) {

			File sdCardDir = Environment.getExternalStorageDirectory();
			File file = new File(sdCardDir, "AcmeError.txt");
			try {
				FileOutputStream outStream = new FileOutputStream(file);
				try {
					outStream.write(stackTraceToString(e).getBytes());
				} finally {
					outStream.close();
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 上传线程
	 */
	class UploadTask implements Runnable {

		ArrayList<String> files;
		String url, fileFieldName, paramsJson;

		public UploadTask(String url, String paramsJson,
				String fileFieldName, ArrayList<String> files) {
			this.files = files;
			this.url = url;
			this.fileFieldName = fileFieldName;
			this.paramsJson = paramsJson;
		}

		@Override
		public void run() {

			MyProgressMonitor progressMonitor = new MyProgressMonitor();
			Throwable failure = null;
			Intent serviceIntent = new Intent(WebViewUI.this, ProgressNotificationService.class);
			// The service is stopped on every exit path and doubles as the stop signal: the loop
			// checks before each file that it is still running. With 3 files and the service
			// stopped after the first, one file is sent and success is still reported.
			WebViewUI.this.startService(serviceIntent);
			try {
				// 服务停止后不再继续上传
				for (int i = 0; i < files.size()
						&& CommonUtils.isServiceRunning(((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
								.getRunningServices(60),
								ProgressNotificationService.class.getName()); i++) {

					Ws.WsRequest req = new Ws().newRequest(url);

					try {
						// paramsJson is parsed again for every file; invalid JSON ends the whole
						// upload and turns into a failure message below.
						JSONObject json = new JSONObject(paramsJson);
						Iterator<String> it = json.keys();
						while (it.hasNext()) {
							String key = it.next();
							req.addParameter(key, json.getString(key));
						}
					} catch (JSONException e) {
						if (serviceIntent != null) {
							WebViewUI.this.stopService(serviceIntent);
						}
						e.printStackTrace();
						// No file goes up without its parameters.
						throw e;
					}
					req.addFileParameter(fileFieldName, new File(files.get(i)));

					Ws.WsResponse rsp = req.post(progressMonitor);
					// A response with success false posts the server's info and returns early, so
					// the final message below is not sent.
					if (!rsp.getJson().get("success").getAsBoolean()) {
						Message msgError = new Message();
						Bundle dataError = new Bundle();
						dataError.putString("info",
								rsp.getJson().get("info").getAsString());
						dataError.putBoolean("success", false);
						msgError.setData(dataError);
						uiHandler.sendMessage(msgError);
						if (serviceIntent != null) {
							WebViewUI.this.stopService(serviceIntent);
						}
						return;
					}
				}
				if (serviceIntent != null) {
					WebViewUI.this.stopService(serviceIntent);
				}
			} catch (Throwable e) {
				if (serviceIntent != null) {
					WebViewUI.this.stopService(serviceIntent);
				}
				Log.e("Throwable", String.valueOf(e.getMessage()));
				saveErrorLog(e);
				failure = e;
			}

			// Reached after a normal loop end or a caught failure; success is true with empty
			// info, or false with the exception message.
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("info", failure == null ? "" : failure.getMessage());
			data.putBoolean("success", failure == null);
			msg.setData(data);
			uiHandler.sendMessage(msg);
		}

	}
	
	/**
	 * A plain handler until uploadFiles swaps in a ResultHandler; UploadTask reads this field when
	 * it posts, so it uses whichever handler is current.
	 */
	Handler uiHandler = new Handler();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the share helper and then the WebView, with no filtering by request
		// code here.
		shareHelper.onActivityResult(requestCode, resultCode, data);
		if (webView != null) {
			webView.handleActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onClick(View view) {
		if(view == leftButton){
			// Reuses the back-key path, so the button steps back in the page or closes the
			// activity.
			this.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}else if(view == leftCloseButton){
			finish();
		}else if(view == shareButton){
			// Shares the current page URL trimmed by resolveShareUrl, with the page title as both
			// title and text, falling back to the app name when the page has no title.
			ShareConfig data = getNewShare(new ShareConfig(this,R.style.MyDivShare,this));
			data.url = resolveShareUrl(webView.getUrl());
			String title = webView.getTitle();
			if (title == null || title.length() == 0) {
				title = this.getString(R.string.app_name);
			}
			data.title = title;
			data.text = title;
			data.iconResId = R.drawable.icon;
			shareHelper.share(data,this.getWebViewResId());
		}
	}

	/**
	 * 处理分享链接，规则如下：
	 * 1. 如果url里面包含_shareEnable=false则使用应用下载地址
	 * 2. 如果有.html，则仅保留.html及前面的部分
	 * @param url
	 */
	public String resolveShareUrl(String url) {
		// For example page/a.html?id=1 becomes page/a.html, page/b?x=1 is kept whole, and null or
		// empty input is returned unchanged.
		if (url != null && url.length() > 0) {
			if (url.indexOf("_shareEnable=false") != -1) {
				url = getString(R.string.download_url);
			} else {
				int index = url.indexOf(".html");
				if (index != -1) {
					url = url.substring(0, index) + ".html";
				}
			}
		}
		return url;
	}

	@Override
	public void onCancel() {
	}
	@Override
	public void onShareSuccess(String msg) {
		Logger.log(this, this.getString(R.string.share_to_weibo_success));
		// Queues a share request with id 0; onRequest stores the server result in item.ext and
		// onRequestEnd shows its message.
		this.putNewRequest(0, REQUEST_TYPE_SHARE);
	}
	@Override
	public void onShareFailed(String msg) {
		Logger.log(this, this.getString(R.string.share_to_weibo_failed));
	}
	@Override
	public void requestRefreshData() {
	}
	@Override
	public void requestRefreshUI() {
	}
	@Override
	protected boolean onRequest(ServerRequestItem item) {
		// Other request types leave item.ext untouched and still return true.
		switch (item.type){
			case WebViewUI.REQUEST_TYPE_SHARE:
				item.ext = HunterServer.getShareWs().share();
				break;
		}
		return true;
	}
	@Override
	protected boolean onRequestEnd(ServerRequestItem item,Exception e){
		super.onRequestEnd(item, e);
		switch (item.type){
			case WebViewUI.REQUEST_TYPE_SHARE:
				// The dialog appears only for a non-null result with a non-empty message.
				ShareDto dto = (ShareDto)item.ext;
				if(dto != null && !TextUtils.isEmpty(dto.message)){
					//分享成功并给提示框
					DialogHelper.showDialog(this, R.string.share, dto.message, null);
				}
				break;
		}
		return true;
	}
}
