package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A plain stand-in for the app's backend server, which can't be had. It is not the real service:
 * it only answers from files in a data folder and records what it was asked.
 *
 * Listens on 127.0.0.1. For a request path P (e.g. /app/ad/get) it answers, in this order:
 * <ol>
 * <li>the file data/P itself when it exists (e.g. /img/a.png), with a content type from its name;</li>
 * <li>data/P/NAME=VALUE.json when the request carries parameter NAME with VALUE
 * (e.g. data/app/ad/get/adSpaceKey=index.top.global.json, data/app/vote/get/voteId=v1.json);</li>
 * <li>data/P.json (e.g. data/app/user/getMyInfo.json);</li>
 * <li>else 404 with an error body of type "Exception".</li>
 * </ol>
 * A chosen file X.json is sent with status 200, unless a file X.status beside it holds another
 * status (e.g. "400" for an error body {"error":{"code","type","message"},"errors":[...]}).
 * Every reply has a Date header (RFC 1123); a successful reply to .../user/ssoLogin also sets a
 * session cookie (SESSION). Parameters are read from the query, from urlencoded POST bodies and from multipart
 * bodies (text fields as parameters, file fields by name in {@link Request#files}).
 *
 * In-process: {@code StubServer s = StubServer.start(dataDir, port)} (port 0 = any free port,
 * see {@link #port()}), {@link #requests()} / {@link #last()}, {@link #stop()}.
 * From the command line: {@code StubServer [dataDir [port]]} (defaults stubs/server/data, 18080).
 */
public class StubServer {

	/** One request as received. */
	public static class Request {
		public String method;
		public String path;
		public String contentType;
		/** Request headers; getFirst(name) ignores case. */
		public Headers headers;
		public final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		/** Names of multipart file fields, one entry per file part. */
		public final List<String> files = new ArrayList<String>();

		/** The first value of a parameter, or null. */
		public String param(String name) {
			List<String> values = params.get(name);
			return values == null ? null : values.get(0);
		}

		void add(String name, String value) {
			List<String> values = params.get(name);
			if (values == null) {
				params.put(name, values = new ArrayList<String>());
			}
			values.add(value);
		}

		@Override
		public String toString() {
			return method + " " + path + " " + params + (files.isEmpty() ? "" : " files=" + files);
		}
	}

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

	private final File dataDir;
	private final HttpServer server;
	private final List<Request> requests = new CopyOnWriteArrayList<Request>();
	private boolean log;

	private StubServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static StubServer start(File dataDir, int port) throws IOException {
		StubServer s = new StubServer(dataDir, port);
		s.server.start();
		return s;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public List<Request> requests() {
		return requests;
	}

	/** The latest request, or null. */
	public Request last() {
		return requests.isEmpty() ? null : requests.get(requests.size() - 1);
	}

	/**
	 * Each reply comes from files alone, whatever the method, headers or cookies, so it never
	 * depends on earlier requests or on the signed-in user, as a real backend's replies such as
	 * getMyInfo would.
	 */
	private void handle(HttpExchange ex) throws IOException {
		try {
			Request r = read(ex);
			requests.add(r);
			if (log) {
				System.out.println("stub server: " + r);
			}
			File file = choose(r);
			int status = 200;
			byte[] body;
			String type = "application/json; charset=UTF-8";
			if (file == null) {
				status = 404;
				body = ("{\"error\":{\"code\":404,\"type\":\"Exception\",\"message\":\"no reply for " + r.path + "\"}}")
						.getBytes(StandardCharsets.UTF_8);
			} else {
				body = Files.readAllBytes(file.toPath());
				File statusFile = new File(file.getPath().replaceFirst("\\.json$", ".status"));
				if (file.getName().endsWith(".json") && statusFile.isFile()) {
					status = Integer.parseInt(new String(Files.readAllBytes(statusFile.toPath()), StandardCharsets.UTF_8).trim());
				} else if (!file.getName().endsWith(".json")) {
					type = URLConnection.guessContentTypeFromName(file.getName());
				}
			}
			SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
			date.setTimeZone(TimeZone.getTimeZone("GMT"));
			ex.getResponseHeaders().set("Date", date.format(new Date()));
			ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
			if (status < 400 && r.path.endsWith("/user/ssoLogin")) {
				// A fresh random UUID that no later request is checked against, unlike a real
				// session cookie, which the server looks up to know the user.
				ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + UUID.randomUUID() + "; Path=/");
			}
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} finally {
			ex.close();
		}
	}

	private File choose(Request r) {
		if (r.path.contains("..")) {
			return null;
		}
		File exact = new File(dataDir, r.path);
		if (exact.isFile()) {
			return exact;
		}
		for (Map.Entry<String, List<String>> p : r.params.entrySet()) {
			for (String value : p.getValue()) {
				File f = new File(exact, p.getKey() + "=" + value + ".json");
				if (!value.contains("/") && f.isFile()) {
					return f;
				}
			}
		}
		File plain = new File(dataDir, r.path + ".json");
		return plain.isFile() ? plain : null;
	}

	private static Request read(HttpExchange ex) throws IOException {
		Request r = new Request();
		r.method = ex.getRequestMethod();
		r.path = ex.getRequestURI().getPath();
		r.headers = ex.getRequestHeaders();
		r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
		parseForm(r, ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		String ct = r.contentType == null ? "" : r.contentType.toLowerCase(Locale.US);
		if (ct.startsWith("application/x-www-form-urlencoded")) {
			parseForm(r, new String(body, StandardCharsets.ISO_8859_1));
		} else if (ct.startsWith("multipart/form-data")) {
			parseMultipart(r, body, r.contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
		}
		return r;
	}

	private static void parseForm(Request r, String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			r.add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Text parts become parameters; parts with a filename are listed in files. */
	private static void parseMultipart(Request r, byte[] body, String boundary) {
		// ISO-8859-1 keeps one char per byte, so text values can be turned back into UTF-8 bytes.
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			Matcher name = NAME.matcher(head);
			if (!name.find()) {
				continue;
			}
			if (head.contains("filename=")) {
				r.files.add(name.group(1));
			} else {
				String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
				r.add(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "stubs/server/data");
		StubServer s = start(dir, args.length > 1 ? Integer.parseInt(args[1]) : 18080);
		s.log = true;
		System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/ answering from " + dir.getAbsolutePath());
	}
}
