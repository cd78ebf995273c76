package io.cynoto.data.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.cynoto.constant.GuideTrigger;
import io.cynoto.init.InitRegistry;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.util.PrefsStore;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A loader serves its cache while it is fresh (30 minutes for the splash) and asks the server
 * only once the cache has expired; the answer then replaces the cached value.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLoaderCacheTest {

	private static final String NEW_SPLASH = "http://127.0.0.1/new_splash.png";
	private static final AtomicInteger hits = new AtomicInteger();
	private static HttpServer server;

	static {
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/start_up/update", exchange -> {
				hits.incrementAndGet();
				byte[] body = ("\"" + NEW_SPLASH + "\"").getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().add("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
			// The app's addresses come from json/app_config.json, resolved against this setting.
			System.setProperty("cynoto.backend", "http://127.0.0.1:" + server.getAddress().getPort());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void fetchesOnlyAfterTheCachedSplashExpired() throws Exception {
		PrefsStore.initPrefs(RuntimeEnvironment.getApplication());
		// First start: the app config is read from the asset, with the backend setting applied.
		InitRegistry.getGroup(GuideTrigger.FIRST_TIME).execute();
		SplashLoader loader = new SplashLoader();
		loader.refresh("http://127.0.0.1/old_splash.png");

		final CountDownLatch answered = new CountDownLatch(1);
		LoadCallback<String> callback = new LoadCallback<String>() {
			@Override
			public void onSuccess(String data) {
				answered.countDown();
			}

			@Override
			public void onFailure() {
				answered.countDown();
			}
		};

		loader.refresh(false, callback);
		assertFalse(answered.await(1, TimeUnit.SECONDS));
		assertEquals(0, hits.get());
		assertEquals("http://127.0.0.1/old_splash.png", loader.getData());

		// 31 minutes later
		PrefsStore.putLongPref("_splash_s_t", System.currentTimeMillis() - 31 * 60 * 1000L);
		loader.refresh(false, callback);
		assertTrue(answered.await(10, TimeUnit.SECONDS));
		assertEquals(1, hits.get());
		assertEquals(NEW_SPLASH, loader.getData());
	}
}
