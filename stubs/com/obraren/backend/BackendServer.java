// Stand-in for the app's rewards backend (not rebuilt): a loopback HTTP server that answers each request
// path from a data folder, one JSON file per path ("/a/b" -> a/b.json, "/" -> index.json; 404 when
// missing), and keeps the bodies posted to each path. start() points the app's base URL
// (RequestFactory.BASE_URL_PROPERTY) at it.
package com.obraren.backend;

import com.obraren.tool.network.RequestFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    private final HttpServer server;
    private final File dataDir;
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();

    private BackendServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server on the port (0: a free one) and points the app's base URL at it.
     */
    public static BackendServer start(File dataDir, int port) throws IOException {
        BackendServer backend = new BackendServer(dataDir, port);
        backend.server.start();
        System.setProperty(RequestFactory.BASE_URL_PROPERTY, backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Bodies posted to the path, oldest first.
     */
    public List<String> posted(String path) {
        return new ArrayList<>(posted.getOrDefault(path, new ArrayList<>()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                posted.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>())
                        .add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        String name = path.length() <= 1 ? "index" : path.substring(1);
        File file = new File(dataDir, name + ".json");
        byte[] body;
        int status = 200;
        if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            status = 404;
            body = ("{\"code\":404,\"msg\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
