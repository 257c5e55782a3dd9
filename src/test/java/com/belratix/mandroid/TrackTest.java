/*
 * Runs the tracking library against a local HTTP server. The first setup starts the server on a
 * free loopback port, points the library at it through the track.root property, and serves CONFIG
 * to it. Each test acts through Track, the JS bridge or HttpPostGzipThread. It then polls the
 * requests the server recorded, idling the main looper so that posted work runs. Network state,
 * disk stats and traffic counters come from Robolectric shadows.
 */
package com.belratix.mandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.selteza.app.CD12530Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belratix.mandroid.handle.ConfigHandle;
import com.belratix.mandroid.itf.CPlusBJsInterface;
import com.belratix.mandroid.thread.HttpPostGzipThread;
import com.belratix.mandroid.tools.Enc;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTrafficStats;

import standin.TrackService;

/**
 * The library keeps the context of its one init in singletons for the life of the process, so the tests share one
 * init (TrackExample.onCreate) and one stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {
	/**
	 * Once this config is loaded, SEND_MODE is asserted as 2.
	 */
	private static final String CONFIG = "{\"SEND_MODE\":\"2\",\"MANA_MANUAL\":\"2\","
			+ "\"INTERFACE_ONLINE_SWITCH\":\"1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1\"}";
	private static TrackService server;
	private static Application app;

	@Before
	public void start() throws Exception {
		if (server == null) {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server = TrackService.register(http);
			http.start();
			// Set before init, so that the first config request reaches this server.
			System.setProperty("track.root", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
			server.configs.put("selteza", CONFIG);
			app = RuntimeEnvironment.getApplication();
			TrackExample.onCreate(app);
		}
		// Every test, the first one included, waits until the config in use is flagged online.
		await(() -> "online".equals(ConfigHandle.getInstance(app).getCfgFileUseFlag()));
	}

	@Test
	public void initFetchesConfig() {
		// The first config request names the app as at and carries the library's uuid.
		Map<String, String> q = TrackService.fields(server.cfgRequests.get(0));
		assertEquals("selteza", q.get("at"));
		assertEquals(Track.getUuid(), q.get("uuid"));
		assertEquals("2", ConfigHandle.getInstance(app).getCfgByKey("SEND_MODE"));
		assertEquals(TrackLog.LogLevel.DEBUG.getValue(), ConfigHandle.getLoglevel());
	}

	@Test
	public void examplePageEventAndLogReachServer() throws Exception {
		TrackExample.onPageShown(RuntimeEnvironment.getApplication());
		Map<String, String> event = awaitBehaviour("call");
		assertEquals("dial", event.get("sub_event_tag"));
		assertEquals(Track.getUuid(), event.get("uuid"));
		assertEquals("selteza", event.get("at"));
		assertEquals("10086", event.get("uid"));
		// The page context is the application, so activity_name holds the application's class.
		assertEquals(CD12530Application.class.getName(), awaitBehaviour(Track.PAGE_EVENT_TAG).get("activity_name"));
		assertTrue(awaitBehaviour("ACT_LOG_EVENT").get("ex_data").contains("Info=example started"));
	}

	@Test
	public void jsBridgeEventReachesServer() throws Exception {
		WebView web = new WebView(RuntimeEnvironment.getApplication());
		new CPlusBJsInterface(RuntimeEnvironment.getApplication(), web);
		Object bridge = shadowOf(web).getJavascriptInterface("_CPLUSB");
		Method hit = bridge.getClass().getMethod("hitCplusb", String.class, String.class);
		assertTrue(hit.isAnnotationPresent(JavascriptInterface.class));
		hit.setAccessible(true);
		// The asserts below check that the padded tag arrives trimmed and the percent-escaped
		// title arrives decoded.
		hit.invoke(bridge, " share ", "{\"flag\":\"weixin\",\"title\":\"a%20b\"}");
		Map<String, String> b = awaitBehaviour("share");
		assertEquals("weixin", b.get("sub_event_tag"));
		assertEquals("a b", b.get("title"));
	}

	@Test
	public void offlineLinesAreStoredEncodedAndSentWhenWifiReturns() throws Exception {
		// Registers block counts for the data directory so that the space it reports is not zero.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		Context now = RuntimeEnvironment.getApplication();
		File file = new File(app.getFilesDir(), "mydata.bin");
		// Removes the active network for both the first test's application and the current one, so
		// the events go to mydata.bin.
		setNetwork(null, app, now);
		try {
			Track.onEvent(now, "offline", "1");
			Track.onEvent(now, "offline", "2");
			await(() -> tagged(file, "offline") == 2);
			for (String line : Files.readAllLines(file.toPath())) {
				// Stored lines are encoded, so none of them starts with the plain uuid field.
				assertFalse(line.startsWith("uuid"));
			}
		} finally {
			// Restored in finally so that a failed wait does not leave later tests offline.
			setNetwork(wifi, app, now);
		}
		int sent = server.batches.size();
		// The connectivity broadcast makes the library send what it stored. The batch at index
		// sent must hold both events in order, and the file must keep neither.
		now.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return server.batches.size() > sent;
		});
		List<String> flags = new ArrayList<String>();
		for (String line : server.batches.get(sent)) {
			Map<String, String> f = TrackService.fields(line);
			if ("offline".equals(f.get("event_tag"))) {
				flags.add(f.get("sub_event_tag"));
			}
		}
		assertEquals(Arrays.asList("1", "2"), flags);
		assertEquals(0, tagged(file, "offline"));
	}

	@Test
	public void gzipBatchArrivesWhole() throws Exception {
		StringBuilder big = new StringBuilder();
		// Each round appends "&k<length>=v", and the loop stops at the first length of 200000 or
		// more.
		while (big.length() < 200000) {
			big.append("&k").append(big.length()).append("=v");
		}
		List<String> lines = Arrays.asList("uuid=a&title=\u4f60\u597d", "uuid=b" + big, "uuid=c&cl=%E4%BD%A0");
		// run is called on the test thread, so the post is over by the time it returns.
		new HttpPostGzipThread(Track.getROOT_URL() + "track/gzbeh.php", String.join("\n", lines), "UTF-8").run();
		assertEquals(lines, server.batches.get(server.batches.size() - 1));
	}

	@Test
	public void statusEventReportsSampledTraffic() throws Exception {
		// The counters move from 1000/5000 to 1300/9000 after 500 ms, so the report should hold
		// the differences 300 and 4000, printed as doubles.
		ShadowTrafficStats.setTotalTxBytes(1000);
		ShadowTrafficStats.setTotalRxBytes(5000);
		Track.onStatusEventStart(RuntimeEnvironment.getApplication(), "download", "file", 1500, "BYTE_UP", "BYTE_DOWN");
		Thread.sleep(500);
		ShadowTrafficStats.setTotalTxBytes(1300);
		ShadowTrafficStats.setTotalRxBytes(9000);
		String ex = awaitBehaviour("download").get("ex_data");
		assertTrue(ex, ex.contains("BYTE_UP=300.0"));
		assertTrue(ex, ex.contains("BYTE_DOWN=4000.0"));
	}

	private static void setNetwork(NetworkInfo info, Context... ctxs) {
		for (Context c : ctxs) {
			ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (info != null) {
				// The per-type entry needs a type, so only a real info is registered.
				shadowOf(cm).setNetworkInfo(info.getType(), info);
			}
			shadowOf(cm).setActiveNetworkInfo(info);
		}
	}

	/** Lines of the offline file whose decoded behaviour has the event tag. */
	private static int tagged(File file, String tag) {
		int n = 0;
		try {
			for (String line : Files.readAllLines(file.toPath())) {
				n += tag.equals(TrackService.fields(Enc.decode(line)).get("event_tag")) ? 1 : 0;
			}
		} catch (Exception e) {
			// Returns -1 when the file is missing or a line fails to decode, so an await on a
			// count keeps polling.
			return -1;
		}
		return n;
	}

	private static Map<String, String> behaviour(String tag) {
		// Returns the first recorded request with the tag, or null.
		for (String q : server.behaviours) {
			Map<String, String> f = TrackService.fields(q);
			if (tag.equals(f.get("event_tag"))) {
				return f;
			}
		}
		return null;
	}

	private static Map<String, String> awaitBehaviour(String tag) throws InterruptedException {
		await(() -> {
			// Idling runs the work the library posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
			return behaviour(tag) != null;
		});
		return behaviour(tag);
	}

	private static void await(BooleanSupplier cond) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart, for about 10 s in all, then fails if the condition
		// still does not hold.
		for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(cond.getAsBoolean());
	}
}
