// Stands in for the app's REST server (the API SessionManager's client talks to): a plain HTTP
// server on 127.0.0.1 that keeps JSON resources in memory by path, seeded from a folder or a file.
package soltator.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Resources are kept by request path, without the query: GET answers what is held at the path
 * (404 when nothing is), POST stores the request body there and answers it back, PUT and PATCH
 * update the record held there with the body's fields (or store the body when no JSON object is
 * held) and answer the whole record, DELETE removes it.
 *
 * <p>A WebSocket opened on a path (Java-WebSocket's server, which the HTTP side hands the upgrade
 * to) answers each text message with what is held at that path; the last message is kept.
 *
 * <p>Seeds: a folder, where the file {@code v/9.0.0/vintages/42.json} is the resource at
 * {@code /v/9.0.0/vintages/42}; or one file of lines {@code <path> <json>}, blank lines and lines
 * starting with # skipped.
 *
 * <p>Run: {@code java -cp <classes> soltator.devserver.DevServer [port] [seed]} (port 0 picks a
 * free one); the app reaches it through the system property soltator.api.url=http://127.0.0.1:PORT/.
 */
public final class DevServer {

    private final Map<String, byte[]> resources = new ConcurrentHashMap<>();
    private final Map<String, byte[]> replies = new ConcurrentHashMap<>();
    private final Map<String, Integer> replyCodes = new ConcurrentHashMap<>();
    private final Map<String, String> queries = new ConcurrentHashMap<>();
    private final Map<String, String> messages = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final Sockets sockets = new Sockets();

    private DevServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** The WebSocket side: each text message is answered with what is held at the socket's path. */
    private final class Sockets extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Sockets() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            setReuseAddr(true);
        }

        @Override
        public void onMessage(WebSocket socket, String message) {
            String path = normalize(socket.getResourceDescriptor().split("\\?")[0]);
            messages.put(path, message);
            byte[] held = resources.get(path);
            if (held != null) socket.send(new String(held, StandardCharsets.UTF_8));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket socket, Exception e) {
        }
    }

    /** Starts a server on 127.0.0.1:port, seeded from seed when it is not null. */
    public static DevServer start(int port, Path seed) throws IOException {
        DevServer devServer = new DevServer(port);
        if (seed != null) devServer.load(seed);
        devServer.server.start();
        devServer.sockets.start();
        try {
            devServer.sockets.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return devServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        try {
            sockets.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Holds json at path, as a PUT would. */
    public void put(String path, String json) {
        resources.put(normalize(path), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Answers every POST or PUT to path with json, as an endpoint that hands out something (a token)
     * or the whole record does; the request body is still kept at path.
     */
    public void reply(String path, String json) {
        reply(path, 200, json);
    }

    /** As {@link #reply(String, String)}, with that status (a 404 "no such user", a 401). */
    public void reply(String path, int code, String json) {
        replies.put(normalize(path), json.getBytes(StandardCharsets.UTF_8));
        replyCodes.put(normalize(path), code);
    }

    /** What is held at path (the body of the last POST or PUT there), or null. */
    public String get(String path) {
        byte[] body = resources.get(normalize(path));
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    /** The last message a WebSocket on path sent, or null. */
    public String lastMessage(String path) {
        return messages.get(normalize(path));
    }

    /** The query of the last request to path (decoded; empty without one), or null when none came. */
    public String lastQuery(String path) {
        return queries.get(normalize(path));
    }

    public void load(Path seed) throws IOException {
        if (Files.isDirectory(seed)) {
            try (Stream<Path> files = Files.walk(seed)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    String relative = seed.relativize(file).toString().replace('\\', '/');
                    if (relative.endsWith(".json")) relative = relative.substring(0, relative.length() - 5);
                    resources.put(normalize(relative), Files.readAllBytes(file));
                }
            }
        } else {
            for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith("#")) continue;
                int space = trimmed.indexOf(' ');
                if (space < 0) continue;
                put(trimmed.substring(0, space), trimmed.substring(space + 1).trim());
            }
        }
    }

    private static String normalize(String path) {
        String p = URLDecoder.decode(path, StandardCharsets.UTF_8);
        if (!p.startsWith("/")) p = "/" + p;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getRawPath());
        String method = exchange.getRequestMethod();
        String query = exchange.getRequestURI().getQuery();
        queries.put(path, query == null ? "" : query);
        try {
            // a WebSocket upgrade goes on at the socket side, on the same path
            if ("websocket".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Upgrade"))) {
                String raw = exchange.getRequestURI().getRawQuery();
                exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + sockets.getPort() + exchange.getRequestURI().getRawPath() + (raw != null ? "?" + raw : ""));
                exchange.sendResponseHeaders(307, -1);
                return;
            }
            switch (method) {
                case "GET":
                case "HEAD": {
                    byte[] body = resources.get(path);
                    if (body == null) notFound(exchange, path);
                    else answer(exchange, 200, body);
                    break;
                }
                case "POST":
                case "PUT":
                case "PATCH": {
                    byte[] body = readAll(exchange.getRequestBody());
                    if (!"POST".equals(method)) body = update(resources.get(path), body);
                    resources.put(path, body);
                    byte[] reply = "PATCH".equals(method) ? null : replies.get(path);
                    if (reply != null) answer(exchange, replyCodes.get(path), reply);
                    else answer(exchange, 200, body);
                    break;
                }
                case "DELETE": {
                    byte[] removed = resources.remove(path);
                    if (removed == null) notFound(exchange, path);
                    else answer(exchange, 200, removed);
                    break;
                }
                default:
                    answer(exchange, 405, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    /** The held record with the fields of body set on it; body itself when either isn't a JSON object. */
    private static byte[] update(byte[] held, byte[] body) {
        if (held == null) return body;
        try {
            JsonObject record = JsonParser.parseString(new String(held, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                record.add(field.getKey(), field.getValue());
            }
            return record.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException notRecords) {
            return body;
        }
    }

    private static void notFound(HttpExchange exchange, String path) throws IOException {
        String json = "{\"error\":{\"code\":\"not_found\",\"message\":\"Nothing is held at " + path.replace("\"", "") + "\"}}";
        answer(exchange, 404, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean empty = body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = args.length > 1 ? Paths.get(args[1]) : null;
        DevServer devServer = start(port, seed);
        System.out.println("DevServer on " + devServer.url() + " holding " + devServer.resources.size() + " resources");
        Thread.currentThread().join();
    }
}
