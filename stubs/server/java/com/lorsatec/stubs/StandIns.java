// Stand-in for the platform server (HTTP 8088 API, 8080 images) and the push server (TCP 8089),
// written for local runs and tests; not the real servers. This class starts all three listeners.
//
// Control calls on 8088 (no token needed): stub/order/add[?storeid=&userName=&amount=] (new pending
// order, push cmd 16), stub/order/revoke?orderid= (push cmd 18), stub/push?cmd=16|18|20[&orderid=],
// stub/expire (forget all tokens), stub/reset (reload the seed), stub/sms?phone= (last SMS code sent).
package com.lorsatec.stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

public final class StandIns {
    public static final int API_PORT = 8088, IMAGE_PORT = 8080, PUSH_PORT = 8089;

    private static Platform platform;

    private StandIns() {
    }

    /** Starts the API, image and push listeners bound to host, once per JVM; later calls do nothing. */
    public static synchronized void start(String host) {
        if (platform != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        ServerSocket api = null, images = null;
        try {
            PushServer push = new PushServer();
            Platform p = new Platform(seedFile(), push, host);
            try {
                api = MiniHttp.listen(host, API_PORT, p::api);
                images = MiniHttp.listen(host, IMAGE_PORT, p::files);
                push.start(host, PUSH_PORT);
            } catch (IOException e) {
                for (ServerSocket s : new ServerSocket[] {api, images}) {
                    if (s != null) {
                        s.close();
                    }
                }
                throw e;
            }
            platform = p;
        } catch (IOException e) {
            throw new UncheckedIOException("stand-ins could not start on " + host + ": " + e.getMessage(), e);
        }
    }

    /** Reloads seed.json (drops every change and upload); tokens stay valid. */
    public static synchronized void reset() {
        try {
            if (platform != null) {
                platform.reset();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Forgets every session token, so the next call answers retCode 620. */
    public static synchronized void expireTokens() {
        if (platform != null) {
            platform.expireTokens();
        }
    }

    static Path seedFile() {
        String prop = System.getProperty("stubs.seed");
        Path seed = prop != null && !prop.isEmpty() ? Paths.get(prop) : Paths.get("stubs", "server", "seed.json");
        if (!Files.isRegularFile(seed)) {
            throw new IllegalStateException("seed file not found: " + seed.toAbsolutePath()
                    + " (run from the project folder or set -Dstubs.seed=...)");
        }
        return seed;
    }

    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        start(host);
        System.out.println("stand-ins up: api http://" + host + ":" + API_PORT + "/, images http://" + host + ":"
                + IMAGE_PORT + "/, push " + host + ":" + PUSH_PORT + " (seed " + seedFile() + ")");
        new CountDownLatch(1).await();
    }
}
