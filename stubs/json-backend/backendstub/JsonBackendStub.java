// Stands in for the content backend that com.github.cyvirel.json_api talks to (the real one is not
// reachable): a small HTTP server on 127.0.0.1 answering GET /v1/<endpoint> with the JSON array kept
// in data/<endpoint>.json, filtered by the client's query parameters. Started in-process by the start
// command (LaunchApp.start()) and the tests, which point the json_api.base_url setting at it.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rules of the answers:
 * - a request without a non-blank {@code projectId} header gets 401;
 * - {@code _language} is accepted and ignored (the rows carry every language);
 * - {@code _page} (from 0) and {@code _limit} cut the filtered rows into pages;
 * - any other parameter filters the rows: {@code key=value} keeps rows whose field equals the value,
 *   a dotted key ({@code name.en}) reaches into nested objects, a value ending in {@code *} is a
 *   case-insensitive prefix match;
 * - an endpoint with no data file gets 404;
 * - {@code GET /files/<name>} serves data/files/<name> (the images and the video clip the rows link to
 *   as "/files/...", which the answers turn into absolute URLs on this server).
 * Every request is recorded (path and query) for the tests.
 */
public final class JsonBackendStub {
    /** Setting read by json_api's RetrofitClient. */
    public static final String BASE_URL_PROPERTY = "json_api.base_url";
    /** Folder of the data files; defaults to stubs/json-backend/data under the working directory. */
    public static final String DATA_PROPERTY = "json_backend_stub.data";

    private static HttpServer server;
    private static String baseUrl;
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    private JsonBackendStub() {}

    /** Starts the server once per process and points the client's setting at it; returns the base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stub: cannot listen on 127.0.0.1", e);
            }
            server.createContext("/", JsonBackendStub::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Paths and queries received so far (e.g. "/v1/traffic_guide?category_no=1&_language=en"). */
    public static List<String> requests() {
        return new ArrayList<>(requests);
    }

    public static void clearRequests() {
        requests.clear();
    }

    private static File dataDir() {
        String dir = System.getProperty(DATA_PROPERTY);
        return dir != null ? new File(dir) : new File(System.getProperty("user.dir"), "stubs/json-backend/data");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(query == null ? path : path + "?" + query);
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "method not allowed", "text/plain");
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                File file = new File(new File(dataDir(), "files"), path.substring("/files/".length()));
                if (!file.isFile()) send(exchange, 404, "no such file", "text/plain");
                else sendBytes(exchange, 200, Files.readAllBytes(file.toPath()), contentType(file.getName()));
            } else if (!path.startsWith("/v1/") || path.contains("..")) {
                send(exchange, 404, "unknown path", "text/plain");
            } else {
                String projectId = exchange.getRequestHeaders().getFirst("projectId");
                if (projectId == null || projectId.trim().isEmpty()) {
                    send(exchange, 401, "projectId header missing", "text/plain");
                    return;
                }
                File file = new File(dataDir(), path.substring("/v1/".length()) + ".json");
                if (!file.isFile()) {
                    send(exchange, 404, "no such endpoint", "text/plain");
                    return;
                }
                JsonArray rows = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
                // links to the stub's own files become absolute URLs on this server
                String body = answer(rows, parse(query)).toString().replace("\"/files/", "\"" + baseUrl + "/files/");
                send(exchange, 200, body, "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e.getMessage()), "text/plain");
        } finally {
            exchange.close();
        }
    }

    /** The rows that pass every filter, then the page asked for. */
    static JsonArray answer(JsonArray rows, Map<String, String> params) {
        JsonArray kept = new JsonArray();
        for (JsonElement row : rows) {
            boolean ok = true;
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getKey().startsWith("_")) continue;
                if (!matches(row, p.getKey(), p.getValue())) { ok = false; break; }
            }
            if (ok) kept.add(row);
        }
        if (!params.containsKey("_limit")) return kept;
        int limit = Integer.parseInt(params.get("_limit"));
        int page = params.containsKey("_page") ? Integer.parseInt(params.get("_page")) : 0;
        JsonArray paged = new JsonArray();
        for (int i = page * limit; i < Math.min(kept.size(), (page + 1) * limit); i++) paged.add(kept.get(i));
        return paged;
    }

    private static boolean matches(JsonElement row, String key, String wanted) {
        JsonElement value = row;
        for (String part : key.split("\\.")) {
            if (value == null || !value.isJsonObject()) return false;
            value = ((JsonObject) value).get(part);
        }
        if (value == null || !value.isJsonPrimitive()) return false;
        String actual = value.getAsString();
        if (wanted.endsWith("*")) {
            String prefix = wanted.substring(0, wanted.length() - 1).toLowerCase(Locale.ROOT);
            return actual.toLowerCase(Locale.ROOT).startsWith(prefix);
        }
        return actual.equals(wanted);
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String body, String type) throws IOException {
        sendBytes(exchange, code, body.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void sendBytes(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
