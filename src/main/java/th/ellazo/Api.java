/*
 * Builds the HTTP client wrapper used for API calls and tracks the server's clock. newWs pools
 * connections in an Apache HttpClient, wraps it in Ws and attaches a header provider that reads
 * the static app settings on every request. AppName, AppVersion and AppMode must therefore be set
 * before newWs, and later changes such as setDebug reach clients already built. ApiListener copies
 * each response's Date header into ServerTime, which getServerTime returns.
 */
package th.ellazo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.osgi.framework.Version;
import org.springframework.http.HttpHeaders;

import th.ellazo.common.Log2;
import th.ellazo.common.Ws;
import th.ellazo.internal.ApiErrorHandler;
import com.google.common.base.Preconditions;

public class Api {

	public static String HOST_HONG_FU=null;

	public static int PORT_HONG_FU=-1;

	public static Version AppVersion = null;

	public static String AppName = "XCA";

	public static String DownloadChannel = "XCA";

	public static DtoAppMode AppMode = DtoAppMode.Prod;

	private static Date ServerTime;

	public static Ws newWs(final Ws.IHeaderProvider provider) {
		BasicHttpParams connectionParams = new BasicHttpParams();
		// The pool allows at most 10 open connections in total, shared by every thread that uses
		// this Ws.
		int maxConcurrentHttpConnections = 10;
		ConnManagerParams.setMaxTotalConnections(connectionParams, maxConcurrentHttpConnections);
		HttpProtocolParams.setVersion(connectionParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(connectionParams, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(connectionParams, false);
		// Both connecting and waiting for data time out after 60000 ms, one minute.
		HttpConnectionParams.setConnectionTimeout(connectionParams, 60000);
		HttpConnectionParams.setSoTimeout(connectionParams, 60000);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new org.apache.http.conn.scheme.Scheme("http", org.apache.http.conn.scheme.PlainSocketFactory
				.getSocketFactory(), 80));
		registry.register(new org.apache.http.conn.scheme.Scheme("https", org.apache.http.conn.ssl.SSLSocketFactory
				.getSocketFactory(), 443));
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(connectionParams, registry);
		org.apache.http.impl.client.DefaultHttpClient Client = new org.apache.http.impl.client.DefaultHttpClient(cm, connectionParams);

		// These checks run after the client is built, so a missing value throws
		// NullPointerException here and the new client is dropped; DownloadChannel is not checked.
		Preconditions.checkNotNull(AppName, "请设置AppName");
		Preconditions.checkNotNull(AppVersion, "请设置AppVersion");
		Preconditions.checkNotNull(AppMode, "请设置AppMode");

		final Ws ws = new Ws(Client, new Ws.IHeaderProvider() {
			@Override
			public HttpHeaders getHeaders() {
				HttpHeaders h = new HttpHeaders();
				h.add("wn-app", AppName);
				h.add("wn-app-c", DownloadChannel);
				h.add("wn-app-v", AppVersion.toString());
				h.add("wn-app-m", AppMode.name());
				if(AppMode.name().equals(DtoAppMode.Dev.name())) {
					h.add("wn-app-g", "true");
				}
				// Caller headers go in last, so a caller header with the same name as one set
				// above replaces it.
				h.putAll(provider.getHeaders());
				return h;
			}
		});
		ws.setErrorHandler(new ApiErrorHandler());
		ws.getWsListeners().add(new ApiListener());
		try{
			// The hook closes the Ws on JVM exit; if registering fails, for example because
			// shutdown has already begun, the error is only logged and the Ws is still returned.
			Runtime.getRuntime().addShutdownHook(new Thread(){
				@Override
				public void run() {
					ws.close();
				}
			});
		}catch(Exception e){
			Log2.v(Api.class.getSimpleName(),
					"Got error while trying to register JVM-shutdownHook. Dont worry.");
		}
		return ws;
	}

	public static Date getServerTime() {
		// Until a response has carried a parseable Date header this is local time, so callers
		// never get null.
		return ServerTime == null ? new Date() : ServerTime;
	}

	private static class ApiListener extends Ws.DefaultWsListener {
		/**
		 * Matches the RFC 1123 form of HTTP Date headers, for example "Sun, 06 Nov 1994 08:49:37
		 * GMT"; Locale.US keeps day and month names in English whatever the device locale.
		 */
		private static SimpleDateFormat httpFormatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		static {
			httpFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		}

		@Override
		public void afterRequest(Ws.WsRequest request, Ws.WsResponse response) {
			String dateStr = response.getHeaders().getFirst("Date");
			if (dateStr != null) {
				try {
					// A missing header keeps the last value. An unparseable header resets it to
					// local time.
					// Requests finish on several threads; the formatter is used by one at a time.
					synchronized (httpFormatter) {
						ServerTime = httpFormatter.parse(dateStr);
					}
				} catch (Exception e) {
					ServerTime = new Date();
					Log2.e("Api", "服务器未能返回正确Date Header");
				}
			}
		}
	}

	/**
	 * Because headers are built per request, switching the mode also changes the wn-app-m header
	 * sent by clients already created.
	 */
	public static void setDebug(boolean isDebug) {
		if(isDebug) {
			AppMode = DtoAppMode.Dev;
		}else {
			AppMode = DtoAppMode.Prod;
		}
	}
}
