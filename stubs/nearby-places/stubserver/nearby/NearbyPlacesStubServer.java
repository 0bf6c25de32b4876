// Stands in for the nearby-places server the app names only by the placeholder
// https://api.nearby-places.example (a Photon-style reverse geocoder, not reachable here). A small
// HTTP server on 127.0.0.1 (com.sun.net.httpserver) answering GET /reverse?lat&lon&osm_tag&radius&limit
// from a places data file (a GeoJSON FeatureCollection): the features whose properties osm_key/osm_value
// match osm_tag ("key:value", or "key" alone; no tag = any), within radius km of lat/lon, nearest first,
// at most limit of them, as a GeoJSON FeatureCollection. Started by LaunchApp.start() and the tests,
// which point NearbyPlaceRetrofitClient's base URL setting at url().
package stubserver.nearby;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NearbyPlacesStubServer {
    /** The system property NearbyPlaceRetrofitClient reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "nearby_places.base_url";
    /** The places data file, relative to the project folder. */
    public static final String DEFAULT_DATA = "stubs/nearby-places/places.json";

    private static NearbyPlacesStubServer running;

    private final HttpServer server;
    private final List<JsonObject> places;

    private NearbyPlacesStubServer(File data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonArray features = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("features");
            places = new ArrayList<>();
            for (JsonElement f : features) places.add(f.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/reverse", this::reverse);
        server.start();
    }

    /** Starts the server once per class loader on a free port and sets the base URL property to it. */
    public static synchronized NearbyPlacesStubServer start(File data) throws IOException {
        if (running == null) running = new NearbyPlacesStubServer(data);
        System.setProperty(BASE_URL_PROPERTY, running.url());
        return running;
    }

    public static NearbyPlacesStubServer start() throws IOException {
        return start(new File(DEFAULT_DATA));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void reverse(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"message\":\"only GET\"}");
                return;
            }
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            double lat, lon;
            try {
                lat = Double.parseDouble(q.get("lat"));
                lon = Double.parseDouble(q.get("lon"));
            } catch (RuntimeException e) {
                send(exchange, 400, "{\"message\":\"lat and lon are required numbers\"}");
                return;
            }
            double radiusKm = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 1.0;
            int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 1;
            String tag = q.getOrDefault("osm_tag", "");
            String key = tag.contains(":") ? tag.substring(0, tag.indexOf(':')) : tag;
            String value = tag.contains(":") ? tag.substring(tag.indexOf(':') + 1) : "";

            List<double[]> hits = new ArrayList<>(); // {distance km, index}
            for (int i = 0; i < places.size(); i++) {
                JsonObject f = places.get(i);
                JsonObject p = f.getAsJsonObject("properties");
                if (!key.isEmpty() && !key.equals(text(p, "osm_key"))) continue;
                if (!value.isEmpty() && !value.equals(text(p, "osm_value"))) continue;
                JsonArray c = f.getAsJsonObject("geometry").getAsJsonArray("coordinates");
                double d = distanceKm(lat, lon, c.get(1).getAsDouble(), c.get(0).getAsDouble());
                if (d <= radiusKm) hits.add(new double[]{d, i});
            }
            hits.sort(Comparator.comparingDouble(h -> h[0]));
            JsonArray out = new JsonArray();
            for (int i = 0; i < hits.size() && i < limit; i++) out.add(places.get((int) hits.get(i)[1]));
            JsonObject body = new JsonObject();
            body.addProperty("type", "FeatureCollection");
            body.add("features", out);
            send(exchange, 200, new Gson().toJson(body));
        } catch (NumberFormatException e) {
            send(exchange, 400, "{\"message\":\"radius and limit must be numbers\"}");
        }
    }

    /** A string property, or null when absent (also used by the geocoder stub). */
    public static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The decoded query parameters (also used by the geocoder stub). */
    public static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Great-circle distance (haversine, earth radius 6371 km). */
    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Sends a JSON body with its status (also used by the geocoder and router stubs). */
    public static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
