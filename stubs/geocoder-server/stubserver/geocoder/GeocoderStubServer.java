// Stands in for the map search's geocoder (a Photon-style server the app names nowhere; its base URL
// is the setting geocoder.base_url that LocationClient reads). A small HTTP server on 127.0.0.1
// (com.sun.net.httpserver) answering from a places data file (a GeoJSON FeatureCollection):
//   GET /api?q=&limit=&lat=&lon=    places whose name (or, for several words, name and address) match q,
//                                   best name match first (whole name, name start, word start, inside
//                                   the name, address), then nearest to lat/lon when given; at most limit
//   GET /reverse?lat=&lon=&limit=&radius=   the places nearest to lat/lon within radius km (default 10),
//                                   at most limit (default 1)
// Both answer a FeatureCollection in the shape SearchResponse reads. Started by LaunchApp.start() and the
// tests, which point the base URL setting at url().
package stubserver.geocoder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.nearby.NearbyPlacesStubServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.nearby.NearbyPlacesStubServer.query;
import static stubserver.nearby.NearbyPlacesStubServer.send;
import static stubserver.nearby.NearbyPlacesStubServer.text;

public final class GeocoderStubServer {
    /** The system property LocationClient reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "geocoder.base_url";
    /** The places data file, relative to the project folder. */
    public static final String DEFAULT_DATA = "stubs/geocoder-server/places.json";

    private static final String[] ADDRESS_FIELDS = {"city", "district", "county", "state", "country", "postcode"};

    private static GeocoderStubServer running;

    private final HttpServer server;
    private final List<JsonObject> places = new ArrayList<>();

    private GeocoderStubServer(File data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            for (JsonElement f : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("features")) {
                places.add(f.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", this::search);
        server.createContext("/reverse", this::reverse);
        server.start();
    }

    /** Starts the server once per class loader on a free port and sets the base URL property to it. */
    public static synchronized GeocoderStubServer start(File data) throws IOException {
        if (running == null) running = new GeocoderStubServer(data);
        System.setProperty(BASE_URL_PROPERTY, running.url());
        return running;
    }

    public static GeocoderStubServer start() throws IOException {
        return start(new File(DEFAULT_DATA));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String text = normalize(q.getOrDefault("q", ""));
        if (text.isEmpty()) {
            send(exchange, 400, "{\"message\":\"q is required\"}");
            return;
        }
        int limit;
        Double lat, lon;
        try {
            limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 15;
            lat = q.containsKey("lat") ? Double.valueOf(q.get("lat")) : null;
            lon = q.containsKey("lon") ? Double.valueOf(q.get("lon")) : null;
        } catch (NumberFormatException e) {
            send(exchange, 400, "{\"message\":\"limit, lat and lon must be numbers\"}");
            return;
        }
        List<double[]> hits = new ArrayList<>(); // {match tier, distance km, index}
        for (int i = 0; i < places.size(); i++) {
            int tier = matchTier(places.get(i), text);
            if (tier < 0) continue;
            double d = lat != null && lon != null ? distanceKm(places.get(i), lat, lon) : 0.0;
            hits.add(new double[]{tier, d, i});
        }
        hits.sort(Comparator.<double[]>comparingDouble(h -> h[0]).thenComparingDouble(h -> h[1]));
        send(exchange, 200, collection(hits, limit));
    }

    private void reverse(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        double lat, lon, radiusKm;
        int limit;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lon = Double.parseDouble(q.get("lon"));
            radiusKm = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 10.0;
            limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 1;
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":\"lat and lon are required numbers\"}");
            return;
        }
        List<double[]> hits = new ArrayList<>(); // {0, distance km, index}
        for (int i = 0; i < places.size(); i++) {
            double d = distanceKm(places.get(i), lat, lon);
            if (d <= radiusKm) hits.add(new double[]{0, d, i});
        }
        hits.sort(Comparator.comparingDouble(h -> h[1]));
        send(exchange, 200, collection(hits, limit));
    }

    /**
     * How well a place matches the normalized query: 0 the whole name, 1 the name's start, 2 the start of
     * a word of the name, 3 inside the name, 4 every query word in the name or address; -1 no match.
     */
    static int matchTier(JsonObject feature, String query) {
        JsonObject p = feature.getAsJsonObject("properties");
        String name = normalize(text(p, "name"));
        if (name.isEmpty()) return -1;
        if (name.equals(query)) return 0;
        if (name.startsWith(query)) return 1;
        for (String word : name.split("[\\s,\\-]+")) {
            if (!word.isEmpty() && word.startsWith(query)) return 2;
        }
        if (name.contains(query)) return 3;
        StringBuilder all = new StringBuilder(name);
        for (String field : ADDRESS_FIELDS) all.append(' ').append(normalize(text(p, field)));
        String haystack = all.toString();
        for (String word : query.split("[\\s,]+")) {
            if (!word.isEmpty() && !haystack.contains(word)) return -1;
        }
        return 4;
    }

    /** Lower case without accents (Kadıköy and kadikoy match), trimmed. */
    static String normalize(String s) {
        if (s == null) return "";
        String folded = Normalizer.normalize(s.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return folded.replace('ı', 'i').toLowerCase(Locale.ROOT);
    }

    private String collection(List<double[]> hits, int limit) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < hits.size() && i < limit; i++) out.add(places.get((int) hits.get(i)[2]));
        JsonObject body = new JsonObject();
        body.addProperty("type", "FeatureCollection");
        body.add("features", out);
        return new Gson().toJson(body);
    }

    private static double distanceKm(JsonObject feature, double lat, double lon) {
        JsonArray c = feature.getAsJsonObject("geometry").getAsJsonArray("coordinates");
        return NearbyPlacesStubServer.distanceKm(lat, lon, c.get(1).getAsDouble(), c.get(0).getAsDouble());
    }
}
