/*
 * Bridges are created by class in addInterface, stored under two lower-cased names each, and
 * reached from the page through invokeInterface, which matches a method by name and converts
 * string arguments. The activity lifecycle is passed to every bridge through onResume, onPause,
 * handleActivityResult and release; release must be the last call, since it destroys the view.
 * init should run before any page loads, as it sets script access and the navigation hook.
 */
package General.View;

import General.Listener.ViewListener;
import General.bridge.JsBridge;
import General.plugin.WebViewPlugin;
import General.util.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import org.json.JSONArray;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A WebView whose pages call native bridges (JsBridge or WebViewPlugin objects) by name through
 * invokeInterface. The first URL loaded is the home page.
 */
public class WebView extends android.webkit.WebView {
	/** Main-thread handler; bridges post UI work to it. */
	public Handler handler = new Handler(Looper.getMainLooper());
	private Activity activity;
	private ViewListener listener;
	/**
	 * Set by the first non-script loadUrl and never changed afterwards.
	 */
	private String homeUrl;
	/**
	 * Two names point to each bridge, so the bridge is kept once more in bridges for lifecycle
	 * calls; a later bridge with an equal name replaces the earlier one in this map.
	 */
	private final Map<String, Object> bridgesByName = new LinkedHashMap<String, Object>();
	private final ArrayList<Object> bridges = new ArrayList<Object>();

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** listener is null when the page may not run script or call bridges. */
	public void init(Activity host, ViewListener viewListener) {
		this.activity = host;
		this.listener = viewListener;
		getSettings().setJavaScriptEnabled(viewListener != null);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
				// With no listener, false lets the WebView load every URL itself.
				return listener != null && listener.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	public Activity getActivity() {
		return activity;
	}

	public Activity getHostActivity() {
		return activity;
	}

	/** Creates a bridge (a JsBridge or WebViewPlugin with a no-argument constructor) and registers it under its names. */
	public void addInterface(Class<?> bridgeClass) {
		try {
			Object bridge = bridgeClass.newInstance();
			if (bridge instanceof JsBridge) {
				JsBridge b = (JsBridge) bridge;
				// Bridges get no surface here; null is passed for it.
				b.init(this, null);
				bridgesByName.put(b.getName().toLowerCase(), b);
				bridgesByName.put(b.getJsName().toLowerCase(), b);
			} else {
				// Any other class is cast to WebViewPlugin; one that is neither fails here and is
				// only logged.
				WebViewPlugin p = (WebViewPlugin) bridge;
				p.initialize(this, null);
				bridgesByName.put(p.getPluginName().toLowerCase(), p);
				bridgesByName.put(p.getInterfaceName().toLowerCase(), p);
			}
			// Reached only when creation, init and naming succeed, so a bridge that throws gets no
			// lifecycle calls.
			bridges.add(bridge);
		} catch (Exception e) {
			Logger.log(WebView.class, "addInterface " + bridgeClass + " e:" + e);
		}
	}

	/**
	 * Calls the public method of the named bridge (name case-insensitive). A one-parameter method
	 * gets params itself; otherwise params is a JSON array of the arguments. String, boolean and
	 * int parameters are taken.
	 */
	public void invokeInterface(String bridgeName, String method, String params) {
		Object bridge = bridgesByName.get(bridgeName.toLowerCase());
		if (bridge == null) {
			Logger.log(WebView.class, "no bridge " + bridgeName);
			return;
		}
		// getMethods lists public methods, inherited ones included; overloads with the same name
		// are tried in turn until one's arity matches and its call succeeds.
		for (Method m : bridge.getClass().getMethods()) {
			Class<?>[] types = m.getParameterTypes();
			if (!m.getName().equals(method))
				continue;
			try {
				String[] raw;
				// E.g. method(String a, int b) with params ["x","3"] gets raw {"x","3"}; a
				// one-parameter method receives params whole, unparsed.
				if (types.length == 0) {
					raw = new String[0];
				} else if (types.length == 1) {
					raw = new String[] { params };
				} else {
					JSONArray array = new JSONArray(params);
					raw = new String[array.length()];
					for (int i = 0; i < raw.length; i++)
						raw[i] = array.getString(i);
				}
				// A JSON array of a different length skips this overload rather than failing.
				if (raw.length != types.length)
					continue;
				Object[] args = new Object[types.length];
				for (int i = 0; i < args.length; i++) {
					// Boolean.valueOf gives false for any text but "true" (case ignored);
					// Integer.valueOf throws on non-numbers, which is caught and the next overload
					// tried.
					if (types[i] == boolean.class || types[i] == Boolean.class)
						args[i] = Boolean.valueOf(raw[i]);
					else if (types[i] == int.class || types[i] == Integer.class)
						args[i] = Integer.valueOf(raw[i]);
					else
						args[i] = raw[i];
				}
				m.invoke(bridge, args);
				return;
			} catch (Exception e) {
				// Exceptions, including ones thrown inside the invoked method, are logged and the
				// loop goes on; a method that never matches does nothing.
				Logger.log(WebView.class, "invokeInterface " + bridgeName + "." + method + " e:" + e);
			}
		}
	}

	@Override
	public void loadUrl(String url) {
		// Script URLs from loadJs pass through here too, so they are kept from becoming the home
		// page.
		if (homeUrl == null && !url.startsWith("javascript:"))
			homeUrl = url;
		super.loadUrl(url);
	}

	/** Runs script in the page; callable from any thread. */
	public void loadJs(final String js) {
		// Posting to the main looper lets bridges call this from worker threads; the script runs
		// later, not before loadJs returns.
		handler.post(new Runnable() {
			public void run() {
				loadUrl("javascript:" + js);
			}
		});
	}

	public void runJavaScript(String js) {
		loadJs(js);
	}

	public boolean isHomeUrl(String url) {
		// Exact string comparison: a trailing slash or a changed query is not home.
		return homeUrl != null && homeUrl.equals(url);
	}

	public boolean isAtHome() {
		return isHomeUrl(getUrl());
	}

	/** Back goes back in the page history when it can (true); otherwise false. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
			goBack();
			return true;
		}
		// Any other key returns false without reaching the superclass handler, leaving it to the
		// activity.
		return false;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Every registered bridge sees every result, so each must check requestCode itself.
		for (Object b : bridges) {
			if (b instanceof JsBridge)
				((JsBridge) b).onActivityResult(requestCode, resultCode, data);
			else
				((WebViewPlugin) b).onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		for (Object b : bridges) {
			if (b instanceof JsBridge)
				((JsBridge) b).onResume();
			else
				((WebViewPlugin) b).onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		for (Object b : bridges) {
			if (b instanceof JsBridge)
				((JsBridge) b).onPause();
			else
				((WebViewPlugin) b).onPause();
		}
	}

	/** Lets every bridge go, then destroys the view. */
	public void release() {
		for (Object b : bridges) {
			if (b instanceof JsBridge)
				((JsBridge) b).onDestroy();
			else
				((WebViewPlugin) b).release();
		}
		// Both lists are cleared before destroy so no later lifecycle call reaches a released
		// bridge.
		bridges.clear();
		bridgesByName.clear();
		destroy();
	}
}
