package com.xm.ark;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.ext.AdSdkInitializer;
import com.xm.ark.ext.RiskSdkConfig;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** An in-test backend on a loopback port: answers by path, keeps "path body" of each request. */
public final class TestBackend implements AutoCloseable {
    public static final String AD = "/commerce_ad_service/api/ad/";
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Handler threads write while the test thread reads, hence the concurrent collections.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public TestBackend() throws IOException {
        // Port 0 lets the system pick a free port; port() reports it.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Answers are keyed by path alone; a query string is not part of the key.
            String answer = answers.get(path);
            byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            // An unknown path gets 404; -1 tells HttpExchange there is no body, which also covers
            // an answer of "".
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The SDK reads backend.url, so it must be set before the SDK starts; close() clears it.
        System.setProperty("backend.url", "http://127.0.0.1:" + port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public long count(String path) {
        // The trailing space keeps "/a" from counting requests to "/ab".
        return requests.stream().filter(r -> r.startsWith(path + " ")).count();
    }

    /** A global config that names one ad source; a position's config that names one ad id of it. */
    public static final String GLOBAL_CONFIG = "{\"data\":{\"appSourceConfig\":\"{\\\"placeholder\\\":{}}\"}}";
    public static final String POSITION_CONFIG = "{\"data\":{\"adPositionType\":1,\"adConfig\":"
            + "[{\"adPlatform\":\"placeholder\",\"adId\":\"ad1\",\"priorityS\":1}]}}";

    /** Starts the ad SDK's core on this backend, whose global config names one ad source, and waits for it. */
    public void startAdSdk() {
        answers.put(AD + "global_config", GLOBAL_CONFIG);
        startCore();
    }

    /** Starts the ad SDK's core on the backend at backend.url, once the app start's own request is done. */
    public static void startCore() {
        // Waiting first means the flag checked after startSdk belongs to this start, not to the
        // app start.
        waitFor(() -> !AdConfigManager.getInstance().isRequestingGlobal()); // the app start's own request
        AdCoreSdk.startSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        waitFor(() -> !AdConfigManager.getInstance().isRequestingGlobal());
    }

    /** A position's ad in the loader chain's form: its config names one ad id of the source; the ad's material. */
    public void ad(String position, String material) {
        answers.put(AD + "position_config/" + position, POSITION_CONFIG);
        // Every position shares one material path, so a later ad() call replaces the material of
        // an earlier one.
        answers.put(AD + "position", material);
    }

    /** Starts the ad SDK as the app's start-up does. */
    public static void startSdk() {
        AdSdkInitializer.initSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build(),
                new RiskSdkConfig().appId("test"), (success, deviceType, cheatType) -> { });
    }

    /** Runs the main looper until done holds (5 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        // Idling the looper delivers results posted from network threads, and the sleep gives
        // those threads time. The loop never throws; a timeout fails the final assertion.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Override
    public void close() {
        // Stops at once, with no grace period for exchanges still running.
        server.stop(0);
        System.clearProperty("backend.url");
    }
}
