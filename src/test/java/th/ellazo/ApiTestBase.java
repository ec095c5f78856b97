/*
 * Gives each API test a fresh stub server whose replies are files in a temporary folder. The
 * static Api settings point at it before the test and are unset after. reply writes the JSON, plus
 * an optional status, under the request path. assertRequest checks the server's last recorded
 * request against an expected parameter list.
 */
package th.ellazo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.osgi.framework.Version;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Starts the stand-in server on a free port with a data folder each test fills, and points Api at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected StubServer server;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the server choose a free port, which port() then reports for Api.
		server = StubServer.start(tmp.getRoot(), 0);
		// What HunterApp.initServerConfig sets before anything uses ApiP.
		Api.HOST_HONG_FU = "127.0.0.1";
		Api.PORT_HONG_FU = server.port();
		Api.AppName = "TestApp";
		Api.DownloadChannel = "test";
		// Version(1, 0, 0, "1") is what requests show as appVersion 1.0.0.1.
		Api.AppVersion = new Version(1, 0, 0, "1");
	}

	@After
	public void stopServer() {
		server.stop();
		// Unset, so that a later test sees only what the app's onCreate (run for each test) sets.
		Api.HOST_HONG_FU = null;
		Api.PORT_HONG_FU = -1;
		Api.AppName = null;
		Api.DownloadChannel = null;
		Api.AppVersion = null;
	}

	/** The reply for a path (or "path/NAME=VALUE"); single quotes in json stand for double ones. */
	protected void reply(String path, String json) throws IOException {
		// Status 0 writes no .status file, leaving the stub's default status.
		reply(path, 0, json);
	}

	protected void reply(String path, int status, String json) throws IOException {
		File file = new File(tmp.getRoot(), path + ".json");
		// The path may contain slashes, so its folders are created first; for example,
		// app/user/ssoLogin becomes app/user/ssoLogin.json under the root.
		file.getParentFile().mkdirs();
		// Every single quote becomes a double quote, so a reply cannot contain a literal
		// apostrophe.
		Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
		if (status != 0) {
			Files.write(new File(tmp.getRoot(), path + ".status").toPath(), String.valueOf(status).getBytes());
		}
	}

	/** Checks the last request's verb, path and its whole parameter list (name, value, ...). */
	protected StubServer.Request assertRequest(String method, String path, String... params) {
		Map<String, List<String>> expected = new LinkedHashMap<String, List<String>>();
		// Pairs are read two at a time, and a repeated name collects its values in order. For
		// example, optionIds,o1,optionIds,o2 becomes optionIds=[o1, o2].
		for (int i = 0; i < params.length; i += 2) {
			expected.computeIfAbsent(params[i], k -> new ArrayList<String>()).add(params[i + 1]);
		}
		StubServer.Request r = server.last();
		assertEquals(method + " " + path, r.method + " " + r.path);
		// Map equality ignores key order, but each value list must match in order and in full, so
		// an extra or missing parameter fails.
		assertEquals(expected, r.params);
		return r;
	}
}
