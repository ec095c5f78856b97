/*
 * Hosts a WebView page whose URL, zoom, orientation and arguments come from the launching intent,
 * and exposes a fixed set of named native interfaces to the page's JavaScript. onCreate configures
 * the view, applies the intent (which loads the page or first waits for login), registers the
 * interfaces and copies server cookies into the WebView cookie store. Lifecycle callbacks are
 * forwarded to every registered interface, and onDestroy detaches and destroys them along with the
 * WebView. Native results reach the page only through evaluateScript, which posts script to the
 * handler, so HTTP requests and the background upload report back by naming a JavaScript callback.
 * Subclasses change the layout, page URL and display defaults by overriding the protected hooks.
 */
package com.melvetra.HunterCommon.WebInterface;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInvokeRequest;
import com.melvetra.HunterCommon.WebInterface.callbacks.CameraPreviewController;
import com.melvetra.HunterCommon.WebInterface.callbacks.ClientInterface;
import com.melvetra.HunterCommon.WebInterface.callbacks.CodeScanHandler;
import com.melvetra.HunterCommon.WebInterface.callbacks.MusicInterface;
import com.melvetra.HunterCommon.WebInterface.callbacks.SensorInterface;
import com.melvetra.HunterCommon.WebInterface.callbacks.ShakeInterface;
import com.melvetra.HunterCommon.WebInterface.callbacks.UserLocationInterface;
import com.melvetra.HunterCommon.Widget.Activity.CommonActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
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

import quadevia.com.R;

public class WebHomeActivity extends CommonActivity {
	public static final String JAVASCRIPT_PREFIX = "javascript:";
	/**
	 * Static, so it is shared by every instance: when true, the next onResume of any instance
	 * clears it and finishes that activity.
	 */
	public static boolean finishRequested = false;
	
	public WebView webView;

	public CameraPreviewController cameraInterface;
	private SurfaceView surfaceView;
	/**
	 * Draws the WebView's current picture into a full-size ARGB_8888 bitmap. Returns null when
	 * there is no WebView or the picture has zero width or height, because createBitmap rejects
	 * zero sizes.
	 */
	public Bitmap captureWebView()
	{
		Bitmap bm = null;
		if (webView != null) {
			Picture p = webView.capturePicture();
	        int width = p.getWidth();
	        int height = p.getHeight();
	        
	        if(width>0&&height>0){
	        	BitmapFactory.Options options = new BitmapFactory.Options();
	            options.inSampleSize = 2;
		        bm = Bitmap.createBitmap(width,
		                height, Bitmap.Config.ARGB_8888);
		        Canvas canvas = new Canvas(bm);
		        p.draw(canvas);
	        }
		}
        
    	return bm;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private ClientInterface clientInterface;
	public Handler handler = new Handler();
	private boolean resumed = false;
	/**
	 * When true and the server reports no login, applyIntent defers loading until the activity
	 * started with request code 0 returns RESULT_OK.
	 */
	public boolean loginPending = false;
	boolean destroyed = false;

	/**
	 * Arguments passed in for url.
	 */
	public String args = null;

	private String pendingText = null;

	/**
	 * Cached page URL; null makes loadPage read it again from getPageUrl.
	 */
	private String url = null;
	
	public static final String TAG_SHOWING_WAITING = "_tag_showing_waiting";	// BOOLEAN
	public static final String BG_TRANSPARENT = "_bg_transparent";	// BOOLEAN
	
	boolean showWaiting = false;

	/**
	 * Registered interfaces keyed by their JavaScript global name; used to forward lifecycle calls
	 * and to undo the registration in releaseWebView.
	 */
	HashMap<String, JsInterface> jsInterfaces = new HashMap<String, JsInterface>();

	protected boolean isFullScreen()
	{
		return true;
	}
	
	protected boolean isTransparentBackground()
	{
		return false;
	}
	
	protected WebSettings.ZoomDensity defaultZoomDensity()
	{
		return WebSettings.ZoomDensity.FAR;
	}
	
	protected void onWebViewProgress(WebView view, int newProgress)
	{
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(isFullScreen())
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(getLayoutId());

		// The layout from getLayoutId must contain a WebView under getWebViewId, or the settings
		// calls below fail on null.
		webView = (WebView) findViewById(getWebViewId());

		// Config Web Element
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setDomStorageEnabled(true);

		// WebChrome Client
		webView.setWebChromeClient(new HomeWebChromeClient(this));

		// WebView Client
		webView.setWebViewClient(new HomeWebViewClient( this, this));
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

		// Runs after the WebView is configured because it sets zoom and may start loading the
		// page.
		applyIntent(getIntent());

		// Init portal js interfaces
		initJsInterfaces();


		
		// 同步cookie
		List<Cookie> cookies = HunterServer.getCookies();
		// Each server cookie is written as name=value; domain=... under its own domain, so page
		// requests to that domain carry the native session. With no cookies, the sync manager is
		// never created.
		if(!cookies.isEmpty())
		{
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager=CookieManager.getInstance();
			for(Cookie cookie:cookies)
			{
				String cookieString =cookie.getName() + "=" + cookie.getValue()
							    + "; domain=" + cookie.getDomain();
				cookieManager.setCookie(cookie.getDomain(), cookieString);
				CookieSyncManager.getInstance().sync();
			}
						
		}


		
		// Records the orientation in effect after applyIntent, including any _orientation extra it
		// applied.
		requestedOrientation=getRequestedOrientation();
	}
	public int requestedOrientation = -1;		
	
	
	@Override
	public void onNewIntent(Intent i) {
		applyIntent(i);
	}
	
	@Override
	protected boolean setflag(boolean isToasttip) {
		
		return false;
	}


	/**
	 * Looks up a public method whose parameter types equal the runtime classes of the arguments. A
	 * method declared with a primitive or supertype parameter is therefore not found, and
	 * getMethod throws NoSuchMethodException. A null argument throws NullPointerException.
	 */
	public void invokeMethod(Object obj,String methodName,Object [] paramList) throws Exception
	{
		
		@SuppressWarnings("rawtypes")
		Class []  types = new Class[paramList.length];


		int index = 0;
		for(Object o : paramList)
		{
			Class cls = o.getClass();
			types[index++] = cls;
		}
		
		@SuppressWarnings("unchecked")
		Method m = obj.getClass().getMethod(methodName, types);
		m.invoke(obj, paramList);

	}
	
	/**
	 * Serves both first launch and onNewIntent, so every setting is re-read from the given intent
	 * rather than kept from the previous one.
	 */
	private void applyIntent(Intent intent) {
		
		if(isTransparentBackground())
			webView.setBackgroundResource(android.R.color.transparent);
		
		WebSettings.ZoomDensity density = (WebSettings.ZoomDensity) intent.getSerializableExtra("_zoom");
		if(density!=null)
			webView.getSettings().setDefaultZoom(density);
		else
			webView.getSettings().setDefaultZoom(defaultZoomDensity());
		
		showWaiting = intent.getBooleanExtra(TAG_SHOWING_WAITING, showWaitingByDefault());
		
		args = intent.getStringExtra("_args");
		
		// The default is -1, so without the extra the current orientation is kept.
		int orientation = intent.getIntExtra("_orientation", -1);
		if(orientation>=0){
			setRequestedOrientation(orientation);
		}
		// Reset Current Url
		setIntent(intent);
		// Clearing the cached URL makes loadPage read _id from the intent just stored.
		url = null;

		// Clear previous page
		webView.clearView();

		// Process Login if pending
		if (loginPending && !HunterServer.isLogin()) {
			startActivityForResult(new Intent(), 0);
		} else {
			// Load Page if not pending
			loadPage();
		}
	}

	protected boolean showWaitingByDefault() {
		return false;
	}

	protected int getLayoutId() {
		return R.layout.webview_main;
	}

	protected int getWebViewId() {
		return R.id.web;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Dispatches a JSON request to a registered interface by reflection. The interface matches
	 * when its getName equals interfaceName ignoring case, and the method matches by exact name
	 * and parameter count. Every exception is printed and dropped, so the page receives no error
	 * result.
	 */
	private void callJsMethod(String json) {
		try {
			if (json != null) {
				Gson gson = new Gson();
				
				JsInvokeRequest request = gson.fromJson(json, JsInvokeRequest.class);

				String v = request.interfaceName;

				if (v != null) {
					for (JsInterface ifc : jsInterfaces.values()) {

						if (ifc.getName().compareToIgnoreCase(request.interfaceName) == 0) {

							Class<? extends JsInterface> cls = ifc.getClass();

							if (request.params != null && request.params.size() != 0) {
								// 仅支持有序参数
								String [] ordParam = request.params.values().toArray(new String[]{});
								
								for (Method method : cls.getMethods()) {
									if (method.getName().compareTo(request.methodName) == 0) {
										
										method.getParameterAnnotations();
										
										Class<?>[] paramTypes = method.getParameterTypes();
										
										// 构造参数列表
										ArrayList<Object> arrayList = new ArrayList<Object>();
										
										// Only the first public method with that name and the same
										// parameter count is tried; the loop stops after it,
										// whether or not it was invoked.
										if (paramTypes!=null && paramTypes.length == request.params.size()) {
											Log.v("Test", "found");
											
											gson = new Gson();
											
											boolean exceptionFlag = false;

											for(int idx=0, paramCnt=0;idx<paramTypes.length;idx++)
											{
												Class<?> paramCls = paramTypes[idx];
												
												// Each argument is converted for its declared type:
												// a String is passed through, and other types go
												// through their static valueOf(String). For example,
												// an Integer parameter given "42" becomes
												// Integer.valueOf("42") = 42.
												if(paramCls.getName().compareTo(String.class.getName())==0)
												{
													arrayList.add(new String(ordParam[paramCnt++]));
												}
												else
												{
													try
													{
														//反射调用内部对象的valueOf对象，不用具体指定类型。
														Method m= paramCls.getMethod("valueOf", String.class);
														arrayList.add(m.invoke(null,ordParam[paramCnt]));	
														paramCnt++;
														
													}catch (Exception e) {
														e.printStackTrace();
														try
														{
															// Without valueOf, text wrapped in {} or [] is
															// parsed by Gson into the parameter type. A parse
															// failure sets exceptionFlag, and the method is then
															// not invoked.
															if(ordParam[paramCnt].startsWith("{") && ordParam[paramCnt].endsWith("}") 
																|| ordParam[paramCnt].startsWith("[") && ordParam[paramCnt].endsWith("]"))
																arrayList.add(gson.fromJson(ordParam[paramCnt], paramCls));
														}
														catch (Exception e2)
														{
															e2.printStackTrace();
															exceptionFlag = true;
															break;
														}
														paramCnt++;
													}
												}
											}
											
											if(!exceptionFlag)
												method.invoke(ifc, arrayList.toArray(new Object[]{}));
											
											break;
										}
									}
								}
							} else {
								// With no params, the zero-argument method is required; if it is
								// absent, getMethod throws and the outer catch prints it.
								Method callMethod = cls.getMethod(request.methodName);
								
								if(callMethod !=null)
								{
									callMethod.invoke(ifc);
								}

							}
						}

					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The names given here are the JavaScript globals the page calls. The camera interface is
	 * created only when the layout has R.id.surface; otherwise cameraInterface stays null.
	 */
	private void initJsInterfaces() {
		
		// Init Client Interface
		this.clientInterface = new ClientInterface(this);
		addJsInterface(this.clientInterface, "client");

		addJsInterface(new SensorInterface(this), "sensor");
		addJsInterface(new UserLocationInterface(this), "usrloc");
		addJsInterface(new MusicInterface(this),"music");
		addJsInterface(new CodeScanHandler(this),"codews");
		addJsInterface(new ShakeInterface(this),"shake");


		surfaceView=(SurfaceView) findViewById(R.id.surface);
		if(surfaceView!=null)
		{
			surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			cameraInterface = new CameraPreviewController(surfaceView,this);
			addJsInterface(cameraInterface, "camera");
		}

	}

	/**
	 * Registering a name twice replaces the map entry, so only the newer object receives lifecycle
	 * calls and cleanup.
	 */
	private void addJsInterface(JsInterface i, String name) {
		jsInterfaces.put(name, i);
		webView.addJavascriptInterface(i, name);
	}

	protected void loadPage() {
		if (url == null)
			url = getPageUrl();
		
		webView.loadUrl(url);
		
	}

	protected String getPageUrl() {
		return getIntent().getStringExtra("_id");
	}

	@Override
	public void onResume() {
		super.onResume();
		if(surfaceView!=null)
			surfaceView.setVisibility(View.VISIBLE);
		resumed = true;

		// Every interface gets the same resume and pause as the activity, and the camera surface
		// is hidden while paused.
		for (JsInterface ifc : jsInterfaces.values()) {
			ifc.onResume();
		}
		
		if(finishRequested)
		{
			finishRequested = false;
			finish();
		}
	}
	
	@Override
	public void onPause(){
		if(surfaceView!=null)
			surfaceView.setVisibility(View.INVISIBLE);
		super.onPause();
		resumed = false;

		for (JsInterface ifc : jsInterfaces.values()) {
			ifc.onPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		releaseWebView();
	}

	
	/**
	 * Called from onDestroy; it sets destroyed only after webView.destroy() returns.
	 */
	private void releaseWebView()
	{
		synchronized (this) {
			
			// Release Local Interface
			for(Map.Entry<String, JsInterface> e : jsInterfaces.entrySet())
			{
				// removeJavascriptInterface exists from API 11, so older releases overwrite each
				// name with a plain Object instead.
				if(Build.VERSION.SDK_INT<11)
					webView.addJavascriptInterface(new Object(), e.getKey());
				else
					webView.removeJavascriptInterface(e.getKey());
				e.getValue().onDestroy();
			}
			jsInterfaces.clear();
			webView.stopLoading();
			webView.removeAllViews();
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			
			long delay = ViewConfiguration.getZoomControlsTimeout();
			Timer timer = new Timer();

			// ZoomControlsCleanupTask runs on a Timer thread once the zoom-controls timeout has
			// passed, which is after the WebView has been destroyed.
			timer.schedule(new ZoomControlsCleanupTask(this),delay);
			
			webView.destroy();
			destroyed = true;
		}
	}

	/**
	 * Executes the request on the calling thread and blocks it. The outcome is always reported by
	 * calling successCallback: with the body on HTTP 200, and with no arguments on any other
	 * status or failure.
	 */
	public void sendHttpRequest(String url, String content, String contentType,
			boolean isPost, final String successCallback) {

		HttpRequestBase message;
		
		if (isPost) {
			message = new HttpPost(url);
			
			StringEntity entity;
			try {
				entity = new StringEntity(content, "UTF-8");
				entity.setContentType(contentType);
				((HttpPost) message).setEntity(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				evaluateScript(successCallback + "()");
				return;
			}

		} else {
			message = new HttpGet(url);
		}
		HttpResponse response;
		try {
			response = CommonUtils.createHttpClient().execute(message);
		} catch (Exception e) {
			e.printStackTrace();
			evaluateScript(successCallback + "()");
			return;
		}

		if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
			try {
				String result = readResponseBody(response);
				// JSONObject.quote turns the body into a JavaScript string literal: for example,
				// callback onData and body {"a":1} produce onData("{\"a\":1}").
				evaluateScript(successCallback + "(" + JSONObject.quote(result) + ")");
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				evaluateScript(successCallback + "()");
			}
		} else {
			evaluateScript(successCallback + "()");
		}
	}

	/**
	 * Reads the entity in 512-byte chunks, gunzipping when Content-Encoding contains gzip in any
	 * letter case, and decodes with the platform default charset. consumeContent in finally
	 * releases the entity even when reading fails.
	 */
	private static String readResponseBody(HttpResponse response)
			throws Exception {
		HttpEntity entity = response.getEntity();
		try {
			InputStream is = entity.getContent();
			// 设置读取缓冲区
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[512];
			int read = 0;

			// 获取输入流
			Header encodeHeader = response.getFirstHeader("Content-Encoding");
			if (encodeHeader != null
					&& encodeHeader.getValue().toLowerCase().indexOf("gzip") > -1) {
				is = new GZIPInputStream(is);
			}
			// 获取到真实的返回结果
			while ((read = is.read(buf)) != -1) {
				baos.write(buf, 0, read);
			}
			return new String(baos.toByteArray());
		} catch (IllegalStateException e) {
			throw new Exception(e);
		} catch (IOException e) {
			throw new Exception(e);
		} finally {
			entity.consumeContent();
		}
	}

	/**
	 * Can be called from worker threads: the script runs on the thread that owns handler, which
	 * was created along with the activity.
	 */
	public void evaluateScript(final String script) {
		handler.post(new ScriptEvaluator(this, script));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the login launch from applyIntent. RESULT_OK loads the deferred page;
		// any other result finishes the activity while login is still pending.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				if (loginPending) {
					loginPending = false;
					loadPage();
				}
			} else {
				if (loginPending) {
					finish();
				}
			}
		}
	}
	
	
	
	/**
	 * Uploads each file in its own request on a background thread while
	 * ProgressNotificationService shows progress, then reports the outcome through uploadHandler.
	 */
	class UploadTask implements Runnable{

		ArrayList<String>files;
		String apiName;
		String fileParam;
		
		String paramsJson;
		public UploadTask(String apiName,String paramsJson,String fileParam,ArrayList<String> files )
		{
			this.files = files;
			this.apiName = apiName;
			this.fileParam = fileParam;
			this.paramsJson = paramsJson;
		}
		
		@Override
		public void run() {

			MyProgressMonitor mymo = new MyProgressMonitor(); 
			Throwable failure = null;
			
			Intent progressServiceIntent =new Intent(WebHomeActivity.this,
					ProgressNotificationService.class);// 启动服务的意图
			
			startService(progressServiceIntent);
			try {
				for(int i=0;i<files.size();i++){   
					// Checking the service before each file means stopping the service cancels the
					// remaining files; the loop then ends and a success message is still sent.
					if(CommonUtils.isServiceRunning(((ActivityManager)WebHomeActivity.this.getSystemService(Service.ACTIVITY_SERVICE)).
							getRunningServices(60),
							ProgressNotificationService.class.getName())){		
							Ws.WsRequest request = new Ws().newRequest(apiName);
							try {
								// Every key in paramsJson becomes a string parameter, repeated in
								// each file's request.
								JSONObject jo = new JSONObject(paramsJson);
								for(Iterator<String> iter = jo.keys();iter.hasNext();){
									String paramName = iter.next();
									request.addParameter(paramName,jo.getString(paramName));
								}
							} catch (JSONException e) {
								if(progressServiceIntent!=null)
									stopService(progressServiceIntent);
								e.printStackTrace();
								// No file goes up without its parameters.
								throw e;
							}

							request.addFileParameter(fileParam, new File(files.get(i)));
							 
							Ws.WsResponse response = request.post(mymo);
							// A response with success false stops the whole batch: its info is
							// sent as a failure and the remaining files are skipped.
							if(!response.getJson().get("success").getAsBoolean()){
								Message msg = new Message();
								Bundle b=new Bundle();
								b.putString("info",response.getJson().get("info").getAsString());
								b.putBoolean("success", false);
								msg.setData(b);
								uploadHandler.sendMessage(msg);
								if(progressServiceIntent!=null)
									stopService(progressServiceIntent);
								return;
							}
					}else{
						break;
					}
				}  
				if(progressServiceIntent!=null)
					stopService(progressServiceIntent);
					
			} catch (Throwable e) {
				if(progressServiceIntent!=null)
					stopService(progressServiceIntent);
				Log.e("Throwable", String.valueOf(e.getMessage()));
				saveErrorLog(e);
				failure = e;
			}
			
			// Reached after the loop or after a caught Throwable: success is true with empty info
			// unless a Throwable was caught, in which case its message is sent with success false.
			Message msg = new Message();
			Bundle b=new Bundle();
			b.putString("info", failure == null ? "" : failure.getMessage());
			b.putBoolean("success", failure == null);
			msg.setData(b);
			uploadHandler.sendMessage(msg);
		}
	}
	
	
	
	
	
	/**
	 * Replaced in uploadFiles before the task starts. UploadTask reads this field at send time, so
	 * its messages go to the replacement.
	 */
	Handler uploadHandler = new Handler();
	
	@SuppressWarnings("deprecation")
	private void uploadFiles(ArrayList<String> files) {
		try {
			
			// Only failure messages reach the page, as uploadCallback(false, info); success
			// messages are ignored here.
			uploadHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if(!msg.getData().getBoolean("success")){
						evaluateScript(ClientInterface.uploadCallback + "(false,"
								+ JSONObject.quote(msg.getData().getString("info"))
								+ ")");
					}
				}
			};
			
			// A running ProgressNotificationService means an upload is already in progress, so a
			// second one is refused with a dialog instead of starting another task.
			if(!CommonUtils.isServiceRunning(((ActivityManager)getSystemService(Service.ACTIVITY_SERVICE)).
					getRunningServices(60),
					ProgressNotificationService.class.getName())){
				new Thread(new UploadTask(ClientInterface.uploadApiName,
						ClientInterface.uploadParams, ClientInterface.uploadFileParam, files)).start();
			}else{
				DialogHelper.showDialog(this,R.string.server_request_title,R.string.upload_tip_one,new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
			}
			
		} catch (ApiError.ApiException ex) {
			Log.e("ApiException", String.valueOf(ex.getMessage()));
			saveErrorLog(ex);
			evaluateScript(ClientInterface.uploadCallback + "(false,"
					+ JSONObject.quote(ex.getApiError().getInfo()) + ")");
		} catch (Throwable e) {
			Log.e("Throwable", String.valueOf(e.getMessage()));
			saveErrorLog(e);
		}
	}
	
	/**
	 * Renders the full stack trace, including causes, into a string.
	 */
	private String stackTraceToString(Throwable ex){
		StringWriter sw = new StringWriter();
		
		PrintWriter pw = new PrintWriter(sw);
		
		try {
			ex.printStackTrace(pw);
			return sw.toString();
		} finally {
			pw.close();
		}
	}
	
	/**
	 * Overwrites AppError.txt at the external storage root with the latest trace, so only the last
	 * error is kept. I/O failures are printed and ignored.
	 */
	private void saveErrorLog(Throwable ex){
		// 如果SD卡不存在或无法使用，则无法把异常信息写入SD卡
		if(Environment.MEDIA_MOUNTED.endsWith(Environment.getExternalStorageState())){
			File root = Environment.getExternalStorageDirectory();//获取根目录
			File errorFile = new File(root, "AppError.txt");
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(errorFile);
				try {
					fos.write(stackTraceToString(ex).getBytes());
				} finally {
					fos.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
