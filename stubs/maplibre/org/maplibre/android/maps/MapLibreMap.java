// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the map controller.
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Geometry;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.MultiPoint;
import org.maplibre.geojson.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the camera, the style, the listeners and the settings the code gives it. Camera changes are
 * applied at once (an animation ends where it would end) and reported to the camera listeners, with
 * the idle call posted on the main looper. Style loads finish on the main looper.
 */
public final class MapLibreMap {
    static final double MIN_ZOOM = 0.0;
    static final double MAX_ZOOM = 25.5;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private LocationComponent locationComponent;

    private CameraPosition cameraPosition =
            new CameraPosition(new LatLng(0, 0), 0, 0, 0, new double[]{0, 0, 0, 0});
    private Style style;
    private int prefetchZoomDelta = 4;
    private boolean idlePending;

    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLongClickListener> mapLongClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveStartedListener> cameraMoveStartedListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new CopyOnWriteArrayList<>();

    MapLibreMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    MapView getMapView() {
        return mapView;
    }

    // ---- style ----

    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    /** Calls back with the loaded style at once, or when the style being loaded is ready. */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null && style.isFullyLoaded()) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            awaitingStyle.add(onStyleLoaded);
        }
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    /** Replaces the style: the JSON is parsed and the callback runs on the main looper. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        if (style != null) {
            style.clear();
        }
        final Style loading = new Style(builder, this);
        style = loading;
        mainHandler.post(() -> {
            if (style != loading) {
                return;
            }
            try {
                loading.load();
            } catch (Exception e) {
                style = null;
                mapView.notifyDidFailLoadingMap(e.getMessage() != null ? e.getMessage() : e.toString());
                return;
            }
            if (callback != null) {
                callback.onStyleLoaded(loading);
            }
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
            awaitingStyle.clear();
            for (Style.OnStyleLoaded onStyleLoaded : waiting) {
                onStyleLoaded.onStyleLoaded(loading);
            }
            mapView.invalidate();
        });
    }

    void onStyleChanged() {
        mapView.invalidate();
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        moveCamera(map -> cameraPosition);
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    public void easeCamera(CameraUpdate update) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * The duration is ignored and the camera is set at once, with the idle call still posted on
     * the main looper, where MapLibre would move over that many milliseconds.
     */
    public void easeCamera(CameraUpdate update, int durationMs) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    private void applyCamera(CameraUpdate update, int reason) {
        CameraPosition target = update.getCameraPosition(this);
        if (target == null) {
            return;
        }
        moveTo(target, reason);
    }

    /** Sets the camera (unset parts keep their value, zoom is clamped) and tells the listeners. */
    void moveTo(CameraPosition target, int reason) {
        CameraPosition current = cameraPosition;
        double zoom = target.zoom >= 0 ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, target.zoom)) : current.zoom;
        CameraPosition next = new CameraPosition(
                target.target != null ? target.target : current.target,
                zoom,
                target.tilt >= 0 ? target.tilt : current.tilt,
                target.bearing >= 0 ? target.bearing : current.bearing,
                target.padding != null ? target.padding : current.padding);
        for (OnCameraMoveStartedListener listener : cameraMoveStartedListeners) {
            listener.onCameraMoveStarted(reason);
        }
        cameraPosition = next;
        for (OnCameraMoveListener listener : cameraMoveListeners) {
            listener.onCameraMove();
        }
        mapView.invalidate();
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(() -> {
                idlePending = false;
                for (OnCameraIdleListener listener : cameraIdleListeners) {
                    listener.onCameraIdle();
                }
            });
        }
    }

    /**
     * The camera that shows the bounds inside the view less the padding (left, top, right, bottom),
     * or null while the view has no size.
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds latLngBounds, int[] padding) {
        return getCameraForLatLngBounds(latLngBounds, padding, cameraPosition.bearing, cameraPosition.tilt);
    }

    public CameraPosition getCameraForLatLngBounds(LatLngBounds latLngBounds, int[] padding, double bearing, double tilt) {
        int[] pad = padding != null && padding.length == 4 ? padding : new int[]{0, 0, 0, 0};
        double width = mapView.getWidth() - pad[0] - pad[2];
        double height = mapView.getHeight() - pad[1] - pad[3];
        if (width <= 0 || height <= 0) {
            return null;
        }
        double west = Projection.mercatorX(latLngBounds.longitudeWest);
        double east = Projection.mercatorX(latLngBounds.longitudeEast);
        double north = Projection.mercatorY(latLngBounds.latitudeNorth);
        double south = Projection.mercatorY(latLngBounds.latitudeSouth);
        double spanX = Math.max(Math.abs(east - west), 1e-12);
        double spanY = Math.max(Math.abs(south - north), 1e-12);
        double unit = projection.worldSize(0);
        // Bearing and tilt play no part in this fit and are only copied into the result, while
        // MapLibre fits the bounds to the rotated and tilted view.
        double zoom = Math.log(Math.min(width / (spanX * unit), height / (spanY * unit))) / Math.log(2);
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        // The bounds' centre goes to the centre of the padded area.
        double world = projection.worldSize(zoom);
        double centerX = (west + east) / 2.0 + ((pad[2] - pad[0]) / 2.0) / world;
        double centerY = (north + south) / 2.0 + ((pad[3] - pad[1]) / 2.0) / world;
        LatLng center = new LatLng(Projection.latitudeOf(Math.max(0, Math.min(1, centerY))),
                Projection.longitudeOf(centerX)).wrap();
        return new CameraPosition(center, zoom, tilt, bearing, cameraPosition.padding);
    }

    public void setPrefetchZoomDelta(int delta) {
        // The delta is only stored and read back, and no tiles are fetched with it, unlike
        // MapLibre, which uses it to load tiles of lower zoom levels ahead of time.
        this.prefetchZoomDelta = delta;
    }

    public int getPrefetchZoomDelta() {
        return prefetchZoomDelta;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationComponent getLocationComponent() {
        if (locationComponent == null) {
            locationComponent = new LocationComponent(this);
        }
        return locationComponent;
    }

    // ---- rendered features ----

    /** Features of the visible GeoJSON layers drawn at the point (all layers when none are named). */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        // A tap becomes a square reaching 12 density-scaled pixels on each side, for example 24
        // pixels at density 2, whereas MapLibre queries the point itself against what is drawn.
        float slop = 12f * projection.density();
        return queryRenderedFeatures(new RectF(coordinates.x - slop, coordinates.y - slop,
                coordinates.x + slop, coordinates.y + slop), layerIds);
    }

    public List<Feature> queryRenderedFeatures(PointF coordinates, Expression filter, String... layerIds) {
        // The filter is ignored and every feature at the point comes back, where MapLibre keeps
        // only the features that match it.
        return queryRenderedFeatures(coordinates, layerIds);
    }

    public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
        Style current = getStyle();
        if (current == null) {
            return Collections.emptyList();
        }
        List<Feature> hits = new ArrayList<>();
        List<Layer> layers = current.getLayers();
        // Top-most layer first, as the renderer reports them.
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (layerIds != null && layerIds.length > 0 && !contains(layerIds, layer.getId())) {
                continue;
            }
            if (Property.NONE.equals(layer.getVisibility().getValue())) {
                continue;
            }
            Source source = current.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            // Only layers over GeoJSON sources are searched, and each feature of the source is
            // tested by geometry alone, so layer filters, zoom ranges and other source types never
            // narrow or add hits as they do in MapLibre.
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(null)) {
                if (hits(feature.geometry(), box)) {
                    hits.add(feature);
                }
            }
        }
        return hits;
    }

    private static boolean contains(String[] ids, String id) {
        for (String candidate : ids) {
            if (candidate.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only points, multipoints and line strings can hit; polygons and other geometries give false,
     * unlike MapLibre, which matches any rendered geometry.
     */
    private boolean hits(Geometry geometry, RectF box) {
        if (geometry instanceof Point) {
            PointF p = projection.toScreenLocation(toLatLng((Point) geometry));
            return box.contains(p.x, p.y);
        }
        if (geometry instanceof MultiPoint) {
            for (Point point : ((MultiPoint) geometry).coordinates()) {
                if (hits(point, box)) return true;
            }
            return false;
        }
        if (geometry instanceof LineString) {
            List<Point> points = ((LineString) geometry).coordinates();
            float cx = box.centerX();
            float cy = box.centerY();
            // A line hits when some segment passes within half the box's longer side of the box
            // centre, for example 24 pixels for a 48-pixel tap square, or when its first point is
            // in the box, rather than being tested against the drawn line and its width as in
            // MapLibre.
            double slop = Math.max(box.width(), box.height()) / 2.0;
            PointF previous = null;
            for (Point point : points) {
                PointF p = projection.toScreenLocation(toLatLng(point));
                if (previous != null && distanceToSegment(cx, cy, previous, p) <= slop) return true;
                if (previous == null && box.contains(p.x, p.y)) return true;
                previous = p;
            }
        }
        return false;
    }

    static LatLng toLatLng(Point point) {
        return new LatLng(Math.max(-90, Math.min(90, point.latitude())), point.longitude());
    }

    private static double distanceToSegment(float px, float py, PointF a, PointF b) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double lengthSq = dx * dx + dy * dy;
        double t = lengthSq == 0 ? 0 : ((px - a.x) * dx + (py - a.y) * dy) / lengthSq;
        t = Math.max(0, Math.min(1, t));
        double x = a.x + t * dx - px;
        double y = a.y + t * dy - py;
        return Math.sqrt(x * x + y * y);
    }

    // ---- listeners ----

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListeners.add(listener);
    }

    public void removeOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListeners.remove(listener);
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListeners.add(listener);
    }

    public void removeOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListeners.remove(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.remove(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.remove(listener);
    }

    /** A tap at the point: click listeners in order until one consumes it. */
    boolean notifyMapClick(LatLng point) {
        for (OnMapClickListener listener : mapClickListeners) {
            if (listener.onMapClick(point)) return true;
        }
        return false;
    }

    boolean notifyMapLongClick(LatLng point) {
        for (OnMapLongClickListener listener : mapLongClickListeners) {
            if (listener.onMapLongClick(point)) return true;
        }
        return false;
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
