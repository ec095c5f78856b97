/*
 * Static helpers: they route server links to the web view or to native screens, launch upgrade
 * downloads, check exact classes, join lists, build an HTTP client that carries the HunterServer
 * session cookies, and look for a service class in a running-services list.
 */
package com.melvetra.HunterCommon.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.WebInterface.JsCallback;
import com.quadevia.webview.WebViewUI;

import java.util.HashMap;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CommonUtils {

	/**
	 * Used both for connecting and for waiting on data, 20 seconds each.
	 */
	private static final int TIMEOUT_MS = 20000;

	/**
	 * Opens a server link: http(s) links in the web page, any other link as a native module named
	 * by its host (e.g. "app://vote?id=12" opens the vote screen with "_id" 12, through the
	 * ModuleRegistry entries). Empty links are ignored.
	 */
	public static void routeUrl(Activity activity, String url) {
		if (TextUtils.isEmpty(url))
			return;
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			WebViewUI.launchWithJs(activity, url, true);
		} else if (uri.isHierarchical() && uri.getHost() != null) {
			HashMap<String, String> args = new HashMap<String, String>();
			// For a repeated parameter getQueryParameter gives only the first value, so "?a=1&a=2"
			// maps a to 1.
			for (String name : uri.getQueryParameterNames()) {
				args.put(name, uri.getQueryParameter(name));
			}
			JsCallback.invoke(activity, uri.getHost(), args);
		}
	}

	/**
	 * Hands the new package's URL to the system, which downloads it.
	 */
	public static void downloadUpgrade(Activity activity, String url) {
		if (TextUtils.isEmpty(url))
			return;
		// Nothing here catches ActivityNotFoundException when no app handles the URL.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Exact class match; subclasses don't count.
	 */
	public static boolean isSameClass(Object o, Class<?> c) {
		return o != null && o.getClass() == c;
	}

	public static String joinWithSeparator(List<String> list, String separator) {
		return TextUtils.join(separator, list);
	}

	/**
	 * A client carrying the API session's cookies, for requests the web pages proxy.
	 */
	public static HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
		DefaultHttpClient client = new DefaultHttpClient(params);
		// Only cookies present at creation are added; cookies the session gains later don't reach
		// this client.
		for (Cookie cookie : HunterServer.getCookies()) {
			client.getCookieStore().addCookie(cookie);
		}
		return client;
	}

	public static boolean isServiceRunning(List<ActivityManager.RunningServiceInfo> services, String className) {
		for (ActivityManager.RunningServiceInfo info : services) {
			// Compares the fully qualified class name exactly.
			if (info.service.getClassName().equals(className))
				return true;
		}
		return false;
	}
}
