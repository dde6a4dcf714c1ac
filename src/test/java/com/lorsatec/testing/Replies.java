/*
 * Catches API replies for tests: as a request callback it queues each response, and next takes
 * them in arrival order, failing after 20 seconds without one. useStandIns readies the machine in
 * a fixed order: one graphics decode, a cleared StoreDao instance, StandIns started and reset,
 * then a ServerConfig refresh. control reads any path from port 8088 of HOST.
 */
package com.lorsatec.testing;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.business.config.server.ServerConfig;
import com.lorsatec.business.store2.StoreDao;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.stubs.StandIns;
import com.lorsatec.voucher.api.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Catches what requests hand their callback, for tests that talk to the stand-ins on this machine. */
public class Replies implements RequestCallback<ApiResponse> {

	public RequestInfo info;
	private final BlockingQueue<ApiResponse> results = new LinkedBlockingQueue<>();

	/** This machine's address the stand-ins listen on and the app is pointed at. */
	public static final String HOST = System.getProperty(ServerConfig.HOST_SETTING);

	private static boolean graphicsReady;

	/**
	 * Starts the platform and push stand-ins (once) from their seed, and points the app at them.
	 * The store cache starts empty too: its one instance would otherwise outlive the test's app.
	 */
	public static void useStandIns() {
		readyGraphics();
		try {
			java.lang.reflect.Field cache = StoreDao.class.getDeclaredField("instance");
			cache.setAccessible(true);
			cache.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		StandIns.start(HOST);
		StandIns.reset();
		ServerConfig.getInstance().refresh();
	}

	/**
	 * Robolectric's native graphics fills its table of JNI classes on the first file decode, and
	 * aborts the JVM when two threads do that at once (as the image loader's can). On Android it is
	 * filled before the app starts; one decode here, on the main thread, does the same.
	 */
	private static void readyGraphics() {
		if (graphicsReady) {
			return;
		}
		try {
			File file = File.createTempFile("ready", ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			BitmapFactory.decodeFile(file.getPath());
			file.delete();
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		// Set only after the decode succeeded, so a failure leaves it false and the next call
		// tries again.
		graphicsReady = true;
	}

	/** Calls a control or plain URL of the platform stand-in and returns the reply's text. */
	public static String control(String path) throws java.io.IOException {
		// HttpURLConnection throws an IOException here for an error status such as 404, so a
		// failed call returns no text.
		try (java.io.InputStream in = new java.net.URL("http://" + HOST + ":8088/" + path).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	@Override
	public void onResponse(RequestInfo requestInfo, ApiResponse response) {
		// Each reply overwrites this, so it holds the request info of the latest reply, not of the
		// one next returns.
		info = requestInfo;
		results.add(response);
	}

	@SuppressWarnings("unchecked")
	public <T extends ApiResponse> T next() throws InterruptedException {
		ApiResponse result = results.poll(20, TimeUnit.SECONDS);
		assertNotNull("no reply", result);
		// Unchecked: asking for the wrong subtype compiles but throws a ClassCastException where
		// the caller assigns the result.
		return (T) result;
	}
}
