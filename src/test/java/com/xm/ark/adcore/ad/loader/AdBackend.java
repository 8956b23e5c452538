/*
 * Runs a loopback HTTP server on a free port and publishes its base URL in the backend.url system
 * property. Each request is keyed by its path, with the /commerce_ad_service prefix removed and
 * the raw query appended. The request is counted in hits, logged in posts when it is a POST, and
 * answered from answers with 200; when no answer is set, the reply is "{}" with 404. A path listed
 * in hanging blocks its handler thread on a latch that only stop releases. startSdk and await let
 * tests start the SDK core and run the main looper until a condition holds, and Events records
 * listener callbacks by name.
 */
package com.xm.ark.adcore.ad.loader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The ad SDK's server for tests: answers each path (query included) from a map, counts hits, keeps posts. */
final class AdBackend {
    /**
     * Keys are the normalized paths built in answer, e.g. "/api/ad/position?positionId=x1"; values
     * are sent as the body unchanged.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Concurrent, because handlers update it on pool threads while tests read it on the test
     * thread.
     */
    final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * Each entry is the path, a space, then the request body decoded as UTF-8.
     */
    final List<String> posts = new CopyOnWriteArrayList<>();
    /** Paths that never answer while the test runs. */
    final List<String> hanging = new CopyOnWriteArrayList<>();
    /**
     * Counted down only in stop, which releases every blocked handler at once.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private final HttpServer server;

    AdBackend() throws IOException {
        // Port 0 lets the system pick a free port, read back from getAddress below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so a handler blocked on a hanging path
        // does not stall the other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::answer);
        server.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void answer(HttpExchange exchange) throws IOException {
        // Stripping the prefix and appending "?" plus the raw query gives keys like
        // "/api/ad/position?positionId=low"; a request without a query keeps its bare path.
        String path = exchange.getRequestURI().getPath().replace("/commerce_ad_service", "")
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
        // merge starts a path at 1 and adds 1 per later hit; counting happens before any wait, so
        // a hanging path already shows its hit.
        hits.merge(path, 1, Integer::sum);
        if ("POST".equals(exchange.getRequestMethod())) {
            posts.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        if (hanging.contains(path)) {
            try {
                // Blocks until stop counts the latch down; an interrupt also ends the wait, and
                // the handler then answers as usual.
                release.await();
            } catch (InterruptedException ignored) {
            }
        }
        String body = answers.get(path);
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        // bytes always holds at least "{}", so a fixed positive content length is always sent.
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        // Closing the response stream also ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    int hits(String path) {
        // A path that was never hit gives 0 instead of null.
        return hits.getOrDefault(path, 0);
    }

    void stop() {
        // Frees any handler threads still waiting on hanging paths; stop(0) then closes the server
        // without a grace period.
        release.countDown();
        server.stop(0);
    }

    /** Starts the SDK against this backend with the given global config and waits for it. */
    void startSdk(String globalConfig) {
        // The given JSON is wrapped as the data member of the global config answer.
        answers.put("/api/ad/global_config", "{\"data\":" + globalConfig + "}");
        await(() -> !AdConfigManager.getInstance().isRequestingGlobal()); // the app start's own request
        // the app-wide singleton keeps a product-id request whose answer an earlier test's looper dropped
        ReflectionHelpers.<AtomicBoolean>getField(AdConfigManager.getInstance(), "requestingProd").set(false);
        AdCoreSdk.startSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().releaseMode(1).build());
        // Waits for the global config request that startSdk itself set off.
        await(() -> !AdConfigManager.getInstance().isRequestingGlobal());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before each idle, so one that already holds returns without
        // running the looper; after 10 s an AssertionError fails the test.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives server and SDK threads time to post their results to the
                // main looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Records what an ad worker tells its listener. */
    static final class Events implements IAdListener2 {
        /**
         * Names are appended in call order; only loaded, failed, showed and closed are recorded,
         * and the other callbacks do nothing.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();

        public void onAdLoaded() { seen.add("loaded"); }
        public void onAdFailed(String message) { seen.add("failed"); }
        public void onAdShowed() { seen.add("showed"); }
        public void onAdShowFailed() { }
        public void onAdShowFailed(ErrorInfo errorInfo) { }
        public void onAdClicked() { }
        public void onAdClosed() { seen.add("closed"); }
        public void onVideoFinish() { }
        public void onRewardFinish() { }
        public void onSkippedVideo() { }
        public void onStimulateSuccess() { }
    }
}
