// Stands in for the Valhalla-style routing server that MapRepository.getOsrmRoute calls (the app names
// no host for it; its base URL is the system property router.base_url). A small HTTP server on
// 127.0.0.1 (com.sun.net.httpserver) answering POST /route with the request body RouteParams.getParams
// builds: {id, costing, costing_options:{<costing>:{use_tolls,use_highways,use_ferry}}, locations:[{lat,lon,type}],
// directions_options:{units,language}, alternates}. There is no road data here: each leg is computed from the
// stops' coordinates as two great-circle pieces through a corner point (the first runs along the start's
// latitude, the second along the end's longitude), densified, so the trip has a depart, a turn at the corner
// and an arrive maneuver. Lengths come from the densified shape (km, or miles when units say so), times
// from the costing's speed (auto 50 km/h, 80 with highways allowed; motorcycle 45 / 70; pedestrian 5).
// The summary flags follow the costing options: a toll road only when tolls and highways are allowed and
// the trip is 20 km or longer, a highway when allowed and 5 km or longer, a ferry when allowed and a leg is
// 100 km or longer (never on foot). Exactly two stops with "alternates" > 0 also get up to two alternates
// with other shapes: through the other corner, and through the midpoint pushed sideways by a fifth of the
// distance. Errors as Valhalla sends them (HTTP 400 with error_code/error): fewer than two locations, a
// coordinate out of range, an unknown costing, a walk over 250 km. Started by LaunchApp.start() and the
// tests, which point the router.base_url setting at url().
package stubserver.router;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubserver.nearby.NearbyPlacesStubServer.send;

public final class RouterStubServer {
    /** The system property MapRepository reads the router's base URL from. */
    public static final String BASE_URL_PROPERTY = "router.base_url";

    private static final double EARTH_RADIUS_KM = 6371.0088;
    private static final double KM_PER_MILE = 1.609344;
    /** Densified shapes get a point at least every this many km. */
    private static final double STEP_KM = 0.25;
    private static final double MAX_WALK_KM = 250.0;

    private static RouterStubServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Requests answered so far (any status). */
    public volatile int requestCount;

    private RouterStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/route", this::route);
        server.start();
    }

    /** Starts the server once per class loader on a free port and sets the base URL property to it. */
    public static synchronized RouterStubServer start() throws IOException {
        if (running == null) running = new RouterStubServer();
        System.setProperty(BASE_URL_PROPERTY, running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void route(HttpExchange exchange) throws IOException {
        requestCount++;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                error(exchange, 405, 101, "Try a POST request instead");
                return;
            }
            JsonObject body;
            try (InputStream in = exchange.getRequestBody()) {
                body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                error(exchange, 400, 100, "Failed to parse json request");
                return;
            }
            String costing = body.has("costing") ? body.get("costing").getAsString() : "auto";
            double speed;
            boolean onFoot = false;
            JsonObject options = body.has("costing_options") && body.getAsJsonObject("costing_options").has(costing)
                    ? body.getAsJsonObject("costing_options").getAsJsonObject(costing) : new JsonObject();
            boolean tolls = option(options, "use_tolls");
            boolean highways = option(options, "use_highways");
            boolean ferry = option(options, "use_ferry");
            switch (costing) {
                case "auto": speed = highways ? 80 : 50; break;
                case "motorcycle": speed = highways ? 70 : 45; break;
                case "pedestrian": speed = 5; onFoot = true; break;
                default:
                    error(exchange, 400, 125, "No costing method found for '" + costing + "'");
                    return;
            }
            JsonArray locs = body.has("locations") ? body.getAsJsonArray("locations") : new JsonArray();
            if (locs.size() < 2) {
                error(exchange, 400, 120, "Insufficient number of locations provided");
                return;
            }
            List<double[]> stops = new ArrayList<>();
            for (JsonElement e : locs) {
                JsonObject o = e.getAsJsonObject();
                double lat = o.get("lat").getAsDouble(), lon = o.get("lon").getAsDouble();
                if (Double.isNaN(lat) || Double.isNaN(lon) || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                    error(exchange, 400, 171, "Invalid location: lat " + lat + ", lon " + lon);
                    return;
                }
                stops.add(new double[]{lat, lon});
            }
            JsonObject directions = body.has("directions_options") ? body.getAsJsonObject("directions_options") : new JsonObject();
            String units = directions.has("units") ? directions.get("units").getAsString() : "kilometers";
            String language = directions.has("language") ? directions.get("language").getAsString() : "en-US";
            boolean miles = units.startsWith("mi");
            Costing c = new Costing(speed, onFoot, tolls, highways, ferry, miles, units, language);

            // main route: each leg through the corner on the start's latitude
            List<List<double[]>> mainLegs = new ArrayList<>();
            for (int i = 0; i + 1 < stops.size(); i++) {
                double[] a = stops.get(i), b = stops.get(i + 1);
                mainLegs.add(pathThrough(a, new double[]{a[0], b[1]}, b));
            }
            double walkKm = 0;
            for (List<double[]> leg : mainLegs) walkKm += pathKm(leg);
            if (onFoot && walkKm > MAX_WALK_KM) {
                error(exchange, 400, 154, "Path distance exceeds the max distance limit");
                return;
            }
            JsonObject response = new JsonObject();
            if (body.has("id")) response.add("id", body.get("id"));
            response.add("trip", trip(stops, mainLegs, c));
            int alternates = body.has("alternates") ? body.get("alternates").getAsInt() : 0;
            if (alternates > 0 && stops.size() == 2) {
                double[] a = stops.get(0), b = stops.get(1);
                List<List<List<double[]>>> vias = new ArrayList<>();
                // through the other corner (the end's latitude)
                vias.add(List.of(pathThrough(a, new double[]{b[0], a[1]}, b)));
                // through the midpoint pushed sideways (to the left of the direct line) by a fifth of the distance
                double[] mid = {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
                double dLat = b[0] - a[0], dLon = b[1] - a[1];
                vias.add(List.of(pathThrough(a, new double[]{mid[0] + dLon * 0.2, mid[1] - dLat * 0.2}, b)));
                JsonArray alts = new JsonArray();
                for (int i = 0; i < Math.min(alternates, vias.size()); i++) {
                    JsonObject alt = new JsonObject();
                    alt.add("trip", trip(stops, vias.get(i), c));
                    alts.add(alt);
                }
                response.add("alternates", alts);
            }
            send(exchange, 200, gson.toJson(response));
        } catch (RuntimeException e) {
            error(exchange, 400, 199, "Unknown: " + e.getMessage());
        }
    }

    private static boolean option(JsonObject options, String key) {
        // Valhalla's preference scale 0..1: above a half means the road kind may be used
        return !options.has(key) || options.get(key).getAsDouble() > 0.5;
    }

    private static final class Costing {
        final double speedKmh;
        final boolean onFoot, tolls, highways, ferry, miles;
        final String units, language;

        Costing(double speedKmh, boolean onFoot, boolean tolls, boolean highways, boolean ferry, boolean miles,
                String units, String language) {
            this.speedKmh = speedKmh;
            this.onFoot = onFoot;
            this.tolls = tolls;
            this.highways = highways;
            this.ferry = ferry;
            this.miles = miles;
            this.units = units;
            this.language = language;
        }

        double length(double km) {
            return round3(miles ? km / KM_PER_MILE : km);
        }

        double seconds(double km) {
            return Math.round(km / speedKmh * 3600.0 * 1000.0) / 1000.0;
        }
    }

    /** The trip through [stops] whose legs follow [legs] (one point list per leg). */
    private JsonObject trip(List<double[]> stops, List<List<double[]>> legs, Costing c) {
        JsonObject trip = new JsonObject();
        JsonArray locations = new JsonArray();
        for (int i = 0; i < stops.size(); i++) {
            JsonObject l = new JsonObject();
            l.addProperty("type", "break");
            l.addProperty("lat", stops.get(i)[0]);
            l.addProperty("lon", stops.get(i)[1]);
            l.addProperty("original_index", i);
            locations.add(l);
        }
        trip.add("locations", locations);
        JsonArray legArray = new JsonArray();
        double totalKm = 0, totalTime = 0, longestLegKm = 0;
        List<double[]> all = new ArrayList<>();
        for (int i = 0; i < legs.size(); i++) {
            List<double[]> pts = legs.get(i);
            double km = pathKm(pts);
            longestLegKm = Math.max(longestLegKm, km);
            JsonObject leg = new JsonObject();
            leg.add("maneuvers", maneuvers(pts, c, i == legs.size() - 1));
            leg.addProperty("shape", encode(pts));
            leg.add("summary", summary(pts, km, km, c));
            legArray.add(leg);
            totalKm += km;
            totalTime += c.seconds(km);
            all.addAll(pts);
        }
        trip.add("legs", legArray);
        trip.add("summary", summary(all, totalKm, longestLegKm, c));
        trip.getAsJsonObject("summary").addProperty("time", round3(totalTime));
        trip.addProperty("status_message", "Found route between points");
        trip.addProperty("status", 0);
        trip.addProperty("units", c.units);
        trip.addProperty("language", c.language);
        return trip;
    }

    private static JsonObject summary(List<double[]> pts, double km, double longestLegKm, Costing c) {
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (double[] p : pts) {
            minLat = Math.min(minLat, p[0]);
            maxLat = Math.max(maxLat, p[0]);
            minLon = Math.min(minLon, p[1]);
            maxLon = Math.max(maxLon, p[1]);
        }
        JsonObject s = new JsonObject();
        s.addProperty("has_time_restrictions", false);
        s.addProperty("has_toll", !c.onFoot && c.tolls && c.highways && km >= 20);
        s.addProperty("has_highway", !c.onFoot && c.highways && km >= 5);
        s.addProperty("has_ferry", !c.onFoot && c.ferry && longestLegKm >= 100);
        s.addProperty("min_lat", minLat);
        s.addProperty("min_lon", minLon);
        s.addProperty("max_lat", maxLat);
        s.addProperty("max_lon", maxLon);
        s.addProperty("time", c.seconds(km));
        s.addProperty("length", c.length(km));
        s.addProperty("cost", round3(c.seconds(km) * 1.1));
        return s;
    }

    /** Depart, one maneuver per bend of the leg's shape, arrive (or a stop-over at an intermediate stop). */
    private static JsonArray maneuvers(List<double[]> pts, Costing c, boolean lastLeg) {
        // the bends: where the heading changes by more than 10°
        List<Integer> bends = new ArrayList<>();
        bends.add(0);
        for (int i = 1; i + 1 < pts.size(); i++) {
            double turn = turnAngle(bearing(pts.get(i - 1), pts.get(i)), bearing(pts.get(i), pts.get(i + 1)));
            if (Math.abs(turn) > 10) bends.add(i);
        }
        JsonArray out = new JsonArray();
        String verb = c.onFoot ? "Walk" : "Drive";
        for (int m = 0; m < bends.size(); m++) {
            int begin = bends.get(m);
            int end = m + 1 < bends.size() ? bends.get(m + 1) : pts.size() - 1;
            double km = pathKm(pts.subList(begin, end + 1));
            double heading = bearing(pts.get(begin), pts.get(Math.min(begin + 1, pts.size() - 1)));
            int type;
            String instruction;
            if (m == 0) {
                type = 1;
                instruction = verb + " " + compass(heading) + ".";
            } else {
                double turn = turnAngle(bearing(pts.get(begin - 1), pts.get(begin)), heading);
                String side = turn > 0 ? "right" : "left";
                double a = Math.abs(turn);
                if (a < 45) {
                    type = turn > 0 ? 9 : 16;
                    instruction = "Bear " + side + ".";
                } else if (a < 135) {
                    type = turn > 0 ? 10 : 15;
                    instruction = "Turn " + side + ".";
                } else {
                    type = turn > 0 ? 11 : 14;
                    instruction = "Make a sharp " + side + ".";
                }
            }
            out.add(maneuver(type, instruction, c.length(km), c.seconds(km), begin, end,
                    instruction.replace(".", "") + " and continue for " + distanceText(c.length(km), c.miles) + "."));
        }
        int last = pts.size() - 1;
        String arrive = lastLeg ? "You have arrived at your destination." : "You have arrived at your stop.";
        out.add(maneuver(4, arrive, 0.0, 0.0, last, last, arrive));
        return out;
    }

    private static JsonObject maneuver(int type, String instruction, double length, double time, int begin, int end,
                                       String post) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("instruction", instruction);
        m.addProperty("verbal_succinct_transition_instruction", instruction);
        m.addProperty("verbal_pre_transition_instruction", instruction);
        if (length > 0) m.addProperty("verbal_post_transition_instruction", post);
        m.addProperty("time", time);
        m.addProperty("length", length);
        m.addProperty("cost", round3(time * 1.1));
        m.addProperty("begin_shape_index", begin);
        m.addProperty("end_shape_index", end);
        m.addProperty("verbal_multi_cue", false);
        return m;
    }

    private static String distanceText(double length, boolean miles) {
        return String.format(java.util.Locale.ROOT, "%.1f %s", length, miles ? "miles" : "kilometers");
    }

    private static String compass(double bearing) {
        String[] names = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        return names[(int) Math.round(((bearing % 360) + 360) % 360 / 45.0) % 8];
    }

    /** a → via → b, each piece a densified great circle; a via equal to an end is skipped. */
    private static List<double[]> pathThrough(double[] a, double[] via, double[] b) {
        List<double[]> pts = new ArrayList<>();
        boolean viaDistinct = distanceKm(a, via) > 1e-6 && distanceKm(via, b) > 1e-6;
        if (viaDistinct) {
            pts.addAll(greatCircle(a, via));
            List<double[]> second = greatCircle(via, b);
            pts.addAll(second.subList(1, second.size()));
        } else {
            pts.addAll(greatCircle(a, b));
        }
        return pts;
    }

    private static List<double[]> greatCircle(double[] a, double[] b) {
        double d = distanceKm(a, b);
        int n = Math.max(1, (int) Math.ceil(d / STEP_KM));
        n = Math.min(n, 200);
        List<double[]> pts = new ArrayList<>();
        double lat1 = Math.toRadians(a[0]), lon1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[0]), lon2 = Math.toRadians(b[1]);
        double delta = d / EARTH_RADIUS_KM;
        for (int i = 0; i <= n; i++) {
            double f = (double) i / n;
            if (delta < 1e-12) {
                pts.add(new double[]{a[0], a[1]});
                continue;
            }
            double x1 = Math.sin((1 - f) * delta) / Math.sin(delta), x2 = Math.sin(f * delta) / Math.sin(delta);
            double x = x1 * Math.cos(lat1) * Math.cos(lon1) + x2 * Math.cos(lat2) * Math.cos(lon2);
            double y = x1 * Math.cos(lat1) * Math.sin(lon1) + x2 * Math.cos(lat2) * Math.sin(lon2);
            double z = x1 * Math.sin(lat1) + x2 * Math.sin(lat2);
            pts.add(new double[]{round6(Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y)))),
                    round6(Math.toDegrees(Math.atan2(y, x)))});
        }
        return pts;
    }

    static double pathKm(List<double[]> pts) {
        double km = 0;
        for (int i = 1; i < pts.size(); i++) km += distanceKm(pts.get(i - 1), pts.get(i));
        return km;
    }

    static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double bearing(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]), dLon = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Signed change of heading, -180..180 (positive = to the right). */
    static double turnAngle(double before, double after) {
        return ((after - before) % 360 + 540) % 360 - 180;
    }

    /** Google's polyline algorithm at precision 6 (Valhalla's shapes): lat then lon, zig-zag varints. */
    static String encode(List<double[]> pts) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e6), lon = Math.round(p[1] * 1e6);
            encodeValue(lat - lastLat, out);
            encodeValue(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static double round3(double v) {
        return Math.round(v * 1000.0) / 1000.0;
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    private void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        JsonObject e = new JsonObject();
        e.addProperty("error_code", code);
        e.addProperty("error", message);
        e.addProperty("status_code", status);
        e.addProperty("status", status == 405 ? "Method Not Allowed" : "Bad Request");
        send(exchange, status, gson.toJson(e));
    }
}
