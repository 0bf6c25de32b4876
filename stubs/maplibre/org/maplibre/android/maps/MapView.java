// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the map view.
package org.maplibre.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Geometry;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.MultiPoint;
import org.maplibre.geojson.Point;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain placeholder map: a solid background (the style's background colour) with the tile grid of
 * the current zoom, and the lines and points of the style's GeoJSON sources drawn at their projected
 * places. Taps, long presses, drags and double taps reach the map as clicks, long clicks and camera
 * moves. The map is ready at once; getMapAsync calls back on the main looper.
 */
public class MapView extends FrameLayout {
    private static final String STATE_LAT = "maplibre_camera_lat";
    private static final String STATE_LNG = "maplibre_camera_lng";
    private static final String STATE_ZOOM = "maplibre_camera_zoom";
    private static final String STATE_TILT = "maplibre_camera_tilt";
    private static final String STATE_BEARING = "maplibre_camera_bearing";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MapLibreMap map;
    private final List<OnDidFailLoadingMapListener> failListeners = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean started;
    private boolean resumed;
    private boolean destroyed;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        map = new MapLibreMap(this);
        gestures = new GestureDetector(context, new Gestures(), mainHandler);
    }

    // ---- lifecycle ----

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            map.moveTo(new CameraPosition(
                    new LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LNG)),
                    savedInstanceState.getDouble(STATE_ZOOM),
                    savedInstanceState.getDouble(STATE_TILT),
                    savedInstanceState.getDouble(STATE_BEARING), null),
                    MapLibreMap.OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
    }

    /**
     * In this stub this only sets a flag, and drawing through onDraw does not depend on it; the
     * real MapView starts its renderer here.
     */
    public void onStart() {
        started = true;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        started = false;
        failListeners.clear();
    }

    public void onLowMemory() {
        // Nothing is cached by the placeholder renderer.
    }

    /**
     * Only the camera's target, zoom, tilt and bearing are saved here, under this stub's own keys,
     * and padding is not; the real map also saves its UI settings to the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(STATE_LAT, camera.target.getLatitude());
        outState.putDouble(STATE_LNG, camera.target.getLongitude());
        outState.putDouble(STATE_ZOOM, camera.zoom);
        outState.putDouble(STATE_TILT, camera.tilt);
        outState.putDouble(STATE_BEARING, camera.bearing);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Calls back with the map on the main looper (never after onDestroy). */
    public void getMapAsync(OnMapReadyCallback callback) {
        // This stub always posts the callback, so it runs on a later main-loop turn even though
        // the map exists from construction. The real MapView calls back at once when its map is
        // ready and queues the callback only before that.
        mainHandler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(map);
            }
        });
    }

    public void addOnDidFailLoadingMapListener(OnDidFailLoadingMapListener listener) {
        failListeners.add(listener);
    }

    public void removeOnDidFailLoadingMapListener(OnDidFailLoadingMapListener listener) {
        failListeners.remove(listener);
    }

    void notifyDidFailLoadingMap(String errorMessage) {
        for (OnDidFailLoadingMapListener listener : failListeners) {
            listener.onDidFailLoadingMap(errorMessage);
        }
    }

    public interface OnDidFailLoadingMapListener {
        void onDidFailLoadingMap(String errorMessage);
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Style style = map.getStyle();
        canvas.drawColor(backgroundColor(style));
        drawGrid(canvas, style != null && isDark(backgroundColor(style)));
        if (style != null) {
            drawSources(canvas, style);
        }
    }

    private static int backgroundColor(Style style) {
        if (style != null && style.backgroundColor != null) {
            try {
                return Color.parseColor(style.backgroundColor);
            } catch (IllegalArgumentException ignored) {
                // Not a #rrggbb or named colour: the default below.
            }
        }
        return Color.rgb(0xEE, 0xEB, 0xE4);
    }

    private static boolean isDark(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 128000;
    }

    /** Tile boundaries of the current (whole) zoom level, rotated with the bearing. */
    private void drawGrid(Canvas canvas, boolean dark) {
        CameraPosition camera = map.getCameraPosition();
        Projection projection = map.getProjection();
        double world = projection.worldSize(camera.zoom);
        double tiles = Math.pow(2, Math.floor(camera.zoom));
        double tileSize = world / tiles;
        PointF center = projection.centerOf(camera);
        double originX = center.x - Projection.mercatorX(camera.target.getLongitude()) * world;
        double originY = center.y - Projection.mercatorY(camera.target.getLatitude()) * world;
        float reach = (float) Math.hypot(getWidth(), getHeight());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(dark ? Color.argb(60, 255, 255, 255) : Color.argb(50, 0, 0, 0));
        canvas.save();
        canvas.rotate((float) -camera.bearing, center.x, center.y);
        double startX = originX + Math.floor((center.x - reach - originX) / tileSize) * tileSize;
        for (double x = startX; x <= center.x + reach; x += tileSize) {
            canvas.drawLine((float) x, center.y - reach, (float) x, center.y + reach, paint);
        }
        double startY = originY + Math.floor((center.y - reach - originY) / tileSize) * tileSize;
        for (double y = startY; y <= center.y + reach; y += tileSize) {
            canvas.drawLine(center.x - reach, (float) y, center.x + reach, (float) y, paint);
        }
        canvas.restore();
    }

    /** Lines and points of the GeoJSON sources that a visible layer uses, in layer order. */
    private void drawSources(Canvas canvas, Style style) {
        Set<String> drawn = new HashSet<>();
        float density = map.getProjection().density();
        for (Layer layer : style.getLayers()) {
            String sourceId = layer.getSourceId();
            if (sourceId == null || drawn.contains(sourceId)) continue;
            if (Property.NONE.equals(layer.getVisibility().getValue())) continue;
            Source source = style.getSource(sourceId);
            if (!(source instanceof GeoJsonSource)) continue;
            drawn.add(sourceId);
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(null)) {
                drawGeometry(canvas, feature.geometry(), density);
            }
        }
    }

    private void drawGeometry(Canvas canvas, Geometry geometry, float density) {
        Projection projection = map.getProjection();
        if (geometry instanceof Point) {
            PointF p = projection.toScreenLocation(MapLibreMap.toLatLng((Point) geometry));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 7f * density, paint);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(p.x, p.y, 5f * density, paint);
        } else if (geometry instanceof MultiPoint) {
            for (Point point : ((MultiPoint) geometry).coordinates()) {
                drawGeometry(canvas, point, density);
            }
        } else if (geometry instanceof LineString) {
            Path path = new Path();
            boolean first = true;
            for (Point point : ((LineString) geometry).coordinates()) {
                PointF p = projection.toScreenLocation(MapLibreMap.toLatLng(point));
                if (first) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f * density);
            paint.setColor(Color.rgb(0x2F, 0x85, 0xD5));
            canvas.drawPath(path, paint);
        }
    }

    // ---- gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
        }
        return handled || super.onTouchEvent(event);
    }

    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return map.notifyMapClick(map.getProjection().fromScreenLocation(new PointF(e.getX(), e.getY())));
        }

        @Override
        public void onLongPress(MotionEvent e) {
            map.notifyMapLongClick(map.getProjection().fromScreenLocation(new PointF(e.getX(), e.getY())));
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // This stub moves straight to one zoom level higher with no target given, so it
            // neither animates nor zooms toward the tapped point, as the real double-tap gesture
            // does.
            if (!map.getUiSettings().isZoomGesturesEnabled()) return false;
            CameraPosition camera = map.getCameraPosition();
            map.moveTo(new CameraPosition(null, camera.zoom + 1, -1, -1, null),
                    MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // In this stub, one-finger drags that pan are the only camera gesture besides double
            // tap. There is no fling, pinch zoom, rotation or tilt, unlike the real MapView, and
            // the rotate and tilt flags of UiSettings are not read here.
            if (!map.getUiSettings().isScrollGesturesEnabled()) return false;
            dragging = true;
            CameraPosition camera = map.getCameraPosition();
            PointF center = map.getProjection().centerOf(camera);
            LatLng target = map.getProjection().fromScreenLocation(new PointF(center.x + distanceX, center.y + distanceY));
            map.moveTo(new CameraPosition(target, -1, -1, -1, null), MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE);
            return true;
        }
    }
}
