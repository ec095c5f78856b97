/*
 * Base for the app's Robolectric tests. Before each test it copies the server's sample data into a
 * temporary folder and starts StubServer on it at the app's configured port; after each test it
 * stops that server. Tests change answers with reply(), read what the app sent with request(),
 * start screens with launch(), and run the app with settle(). settle() pumps the main looper,
 * started services and the app's worker threads until they go quiet. Every helper that acts on the
 * app ends with settle(0), so assertions run only after the resulting requests and callbacks
 * finish.
 */
package com.quadevia;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Service;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import com.melvetra.HunterCommon.Server.ServerRequestThread;
import quadevia.com.R;
import th.ellazo.Api;
import stubserver.StubServer;

/**
 * Runs the app as Robolectric's host does, against the stand-in server on the app's own port
 * (R.string.port), serving a copy of stubs/server/data that a test may change with reply().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected HunterApp app;
	protected StubServer server;
	/**
	 * The per-test copy of the data folder; reply() writes into it and the server reads from it,
	 * so edits never touch the checked-in files.
	 */
	protected File data;

	@Before
	public void startServer() throws IOException {
		app = HunterApp.getInstance();
		// As in a new process: the host and port come from the app's store, not from an earlier test.
		Api.HOST_HONG_FU = null;
		// As on a device: external storage is there (the image cache lives on it).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		data = tmp.newFolder("data");
		Path from = Paths.get("stubs/server/data");
		// Files.walk visits a directory before its contents, so each directory is created before
		// files are copied into it.
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = data.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(to);
				} else {
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		// The port comes from the app's own resources, so the app reaches this server without any
		// change to its settings.
		server = StubServer.start(data, Integer.parseInt(app.getString(R.string.port)));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Replaces the reply for a path (or "path/NAME=VALUE"); single quotes stand for double ones. */
	protected void reply(String path, int status, String json) throws IOException {
		// A reply lives at app/PATH.json under the data folder, with any non-200 status in a
		// .status file beside it. For example, reply("cookbook/bad", 400, ...) writes
		// app/cookbook/bad.json and app/cookbook/bad.status containing 400.
		File file = new File(data, "app/" + path + ".json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
		File statusFile = new File(data, "app/" + path + ".status");
		// Any earlier .status file is removed first, so setting a path back to 200 drops an old
		// error status.
		statusFile.delete();
		if (status != 200) {
			Files.write(statusFile.toPath(), String.valueOf(status).getBytes());
		}
	}

	/** The latest request to /app/path, or null. */
	protected StubServer.Request request(String path) {
		StubServer.Request found = null;
		// Scans to the end so the last match wins, giving the latest request to that path.
		for (StubServer.Request r : server.requests()) {
			if (r.path.equals("/app/" + path)) {
				found = r;
			}
		}
		return found;
	}

	/**
	 * Lets the app run for appMillis of its clock as a device would: the main looper, the request
	 * worker threads (given real time) and the services that were started.
	 */
	protected void settle(long appMillis) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Starting at -1 makes the first round never count as quiet.
		int seen = -1;
		// After appMillis, goes on (the app's clock standing still) until 10 rounds in a row (~200 ms)
		// saw no new request reach the server and no app worker busy; at most 100 rounds (~2 s).
		for (long t = 0, quiet = 0; t < appMillis || (quiet < 10 && t < appMillis + 10000); t += 100) {
			int now = server.requests().size();
			// A round is quiet only if the server's request count is unchanged and no worker is
			// busy; any activity resets the count to zero.
			quiet = now == seen && !workerBusy() ? quiet + 1 : 0;
			seen = now;
			Intent service;
			// Services the app asked for are created and started here, since Robolectric does not
			// run them by itself.
			while ((service = shadowOf(app).getNextStartedService()) != null) {
				startService(service);
			}
			main.idleFor(Duration.ofMillis(t < appMillis ? 100 : 0));
			try {
				// Gives real time to the worker threads and the server, which run outside the
				// looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Whether a worker the app started is at a job: a request thread with a request in hand or
	 * queued, or another thread running (not waiting) in the app's code or its image library's.
	 */
	private static boolean workerBusy() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			Thread t = e.getKey();
			if (t instanceof ServerRequestThread) {
				// The private requestItems queue is read by reflection and checked while holding
				// its monitor.
				List<?> queued = ReflectionHelpers.getField(t, "requestItems");
				synchronized (queued) {
					if (((ServerRequestThread) t).isRequesting() || !queued.isEmpty()) {
						return true;
					}
				}
			} else if (t != Thread.currentThread() && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) {
				for (StackTraceElement f : e.getValue()) {
					if (APP_CODE.matcher(f.getClassName()).lookingAt()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Package prefixes matched at the start of each frame's class name.
	 */
	private static final Pattern APP_CODE = Pattern.compile("(General|com\\.melvetra|com\\.quadevia|quadevia\\.com|th|news|com\\.nostra13)\\.");

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		try {
			// The service class is loaded by the name in the intent's component; an unknown class
			// fails the test.
			Class<? extends Service> c = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// Every service gets start flags 0 and start id 1.
			Robolectric.buildService(c, intent).create().startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts an activity as the system would: created, resumed, given window focus, then settled. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T launch(Intent intent) {
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
			controller.windowFocusChanged(true);
			settle(0);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The host's part of a tab screen (Robolectric's TabHost starts nothing): the current tab's activity. */
	protected <T extends Activity> T launchTab(TabActivity tabs) {
		return launch(shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
	}

	protected <T extends Activity> T launch(Class<T> c) {
		return launch(new Intent(app, c));
	}

	/** The next activity the app asked to start, or null. */
	protected Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** What a device's view root does after a list scrolls, which Robolectric's window never draws. */
	protected void scrolled(View list) {
		// Calls the tree observer's hidden dispatch by reflection so that the list's scroll
		// listeners run.
		ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
		settle(0);
	}

	protected void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		v.performClick();
		settle(0);
	}
}
