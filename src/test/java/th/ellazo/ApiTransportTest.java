/*
 * Tests how the web service layer behaves on the wire. 400 replies become exceptions typed by
 * their error type, while the Date header still updates the server time. A refused connection
 * becomes a plain WsException, and the SESSION cookie from a login is sent with later calls. A
 * file parameter turns a POST into multipart, with progress reported to a monitor.
 */
package th.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.springframework.http.HttpStatus;

import stubserver.StubServer;
import th.ellazo.common.Ws;
import th.ellazo.p.ApiP;
import th.ellazo.p.dto.ClientInfoDto;

/** The transport's rules: error replies, network failure, server time, session, multipart upload. */
public class ApiTransportTest extends ApiTestBase {

	@Test
	public void errorRepliesThrowByTypeAndStillSetServerTime() throws Exception {
		// ServerTime is private, so reflection resets it before each reply to show the error reply
		// set it again.
		Field serverTime = Api.class.getDeclaredField("ServerTime");
		serverTime.setAccessible(true);
		String[] types = { "Fail", "Exception", "ServerException" };
		// Parallel arrays: each error type string maps to the exception class at the same index.
		Class<?>[] thrown = { ApiError.ApiFailException.class, ApiError.ApiClientException.class, ApiError.ApiServerException.class };
		for (int i = 0; i < types.length; i++) {
			serverTime.set(null, new Date(0));
			// Each round uses code 200002 + i and the same errors entry, so the parsed code and
			// the global.requireTel message can be checked.
			reply("app/user/getMyInfo", 400, "{'error':{'code':" + (200002 + i) + ",'type':'" + types[i]
					+ "','message':'no'},'errors':[{'key':'global.requireTel','message':'bind phone'}]}");
			try {
				ApiP.GetPlayerWs().getMyInfo();
				fail();
			} catch (ApiError.ApiException e) {
				// assertSame requires the exact class, not merely some ApiException.
				assertSame(thrown[i], e.getClass());
				assertEquals(200002 + i, e.getApiError().getCode());
				assertEquals("bind phone", e.getApiError().getError("global.requireTel").getMessage());
				assertEquals(HttpStatus.BAD_REQUEST, e.getResponse().getStatusCode());
			}
			// The Date header is read before the error handler runs; it has whole seconds.
			long skew = Api.getServerTime().getTime() - System.currentTimeMillis();
			// Being within five seconds of local time shows the value came from the reply, not the
			// epoch set above.
			assertTrue(skew > -5000 && skew < 5000);
			assertEquals(0, Api.getServerTime().getTime() % 1000);
		}
	}

	@Test
	public void refusedConnectionIsPlainWsException() throws Exception {
		// A socket bound to port 0 takes a free port and is closed at once, so nothing is
		// listening there when the call is made.
		try (ServerSocket s = new ServerSocket(0)) {
			Api.PORT_HONG_FU = s.getLocalPort();
		}
		try {
			ApiP.getShareWs().share();
			fail();
		} catch (Ws.WsException e) {
			// The exception is exactly WsException, not an ApiException subclass, and carries the
			// IOException as its cause.
			assertSame(Ws.WsException.class, e.getClass());
			assertTrue(e.getCause() instanceof IOException);
		}
	}

	@Test
	public void sessionCookieKeptAfterSsoLogin() throws Exception {
		reply("app/user/ssoLogin", "{'info':'ok','data':{'id':'p1'}}");
		reply("app/user/getMyInfo", "{'id':'p1','username':'cook'}");
		// The cookie store starts empty, so any SESSION cookie found must come from this login.
		ApiP.getWs().getCookie().clear();
		ApiP.GetPlayerWs().ssoLogin("uid", "tok", new ClientInfoDto(), "QQ");
		Cookie session = null;
		for (Cookie c : ApiP.getWs().getCookie().getCookies()) {
			// Keeps the last cookie named SESSION, or null if there is none.
			session = "SESSION".equals(c.getName()) ? c : session;
		}
		assertNotNull(session);
		assertEquals("cook", ApiP.GetPlayerWs().getMyInfo().username);
		// The follow-up call must send the same session value in its Cookie header.
		assertTrue(server.last().headers.getFirst("Cookie").contains("SESSION=" + session.getValue()));
	}

	@Test
	public void fileParameterMakesMultipartAndMonitorSeesTheBytes() throws Exception {
		reply("upload/photo", "{'success':true,'info':'ok'}");
		File photo = tmp.newFile("photo.jpg");
		// 100000 zero bytes, large enough to produce several progress callbacks.
		Files.write(photo.toPath(), new byte[100000]);
		final long[] total = { -1 };
		final List<Long> sent = new ArrayList<Long>();
		final boolean[] finished = { false };
		Ws.IProgressMonitor monitor = new Ws.IProgressMonitor() {
			public void onStart(long totalBytes) {
				total[0] = totalBytes;
			}

			public void onProgress(long transferred, long all) {
				sent.add(transferred);
			}

			public void onFinish() {
				finished[0] = true;
			}
		};
		Ws.WsResponse r = new Ws().newRequest("http://127.0.0.1:" + server.port() + "/upload/photo?dir=a")
				.addParameter("title", "菜").addFileParameter("file", photo).post(monitor);
		assertTrue(r.getJson().get("success").getAsBoolean());
		// The query parameter dir and the form field title both land in the parameter map, while
		// the file is listed in files instead.
		StubServer.Request q = assertRequest("POST", "/upload/photo", "dir", "a", "title", "菜");
		assertTrue(q.contentType.startsWith("multipart/form-data"));
		assertEquals(Arrays.asList("file"), q.files);
		// The total exceeds the file size because the multipart body also carries boundaries, part
		// headers and the title field; the last progress value equals that total.
		assertTrue(total[0] > 100000 && sent.size() > 2 && finished[0]);
		assertEquals(total[0], (long) sent.get(sent.size() - 1));
	}
}
