/*
 * Runs a local HTTP server that answers each path from a body the test set, else from the file of
 * that name under stubs/server. Constructing it points the app's ad config and update URLs at the
 * server. Request counts, forced statuses and overridden bodies sit in concurrent maps because the
 * handler runs on the server's thread while the test reads and writes them. Closing stops the
 * server but leaves the app's URLs pointing at it.
 */
package com.bramerel.collage.editor.freestyle;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in config server on 127.0.0.1: serves stubs/server/ ("{base}" in JSON becomes its own
 * address), counts requests per file, and answers a given status where a test sets one.
 */
public class ConfigServer implements AutoCloseable {
    final HttpServer server;
    final String base;
    final Map<String, Integer> hits = new ConcurrentHashMap<>();
    final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    final Map<String, String> bodies = new ConcurrentHashMap<>();

    public ConfigServer() throws IOException {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // Drops the leading slash, so "/ads.json" is counted and looked up as "ads.json".
            String name = exchange.getRequestURI().getPath().substring(1);
            hits.merge(name, 1, Integer::sum);
            Path file = Paths.get("stubs/server", name);
            byte[] body = bodies.containsKey(name) ? bodies.get(name).getBytes(StandardCharsets.UTF_8)
                    : Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
            if (name.endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            }
            // A status set by the test wins even when there is a body; otherwise an empty body, a
            // missing file included, gives 404.
            int status = statuses.getOrDefault(name, body.length > 0 ? 200 : 404);
            // A length of -1 tells HttpServer there is no body; 0 would mean chunked.
            exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        collageAppUtils.adConfigUrl = base + "/ads.json";
        collageAppUtils.updateInfoUrl = base + "/update.json";
    }

    int hits(String name) {
        return hits.getOrDefault(name, 0);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
