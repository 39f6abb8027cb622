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
import java.util.stream.Stream;

/**
 * Resources are kept by request path, without the query: GET answers what is held at the path
 * (404 when nothing is), POST stores the request body there and answers it back, PUT and PATCH
 * update the record held there with the body's fields (or store the body when no JSON object is
 * held) and answer the whole record, DELETE removes it.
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
    private final HttpServer server;

    private DevServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port, seeded from seed when it is not null. */
    public static DevServer start(int port, Path seed) throws IOException {
        DevServer devServer = new DevServer(port);
        if (seed != null) devServer.load(seed);
        devServer.server.start();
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
