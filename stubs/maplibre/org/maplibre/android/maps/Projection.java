// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: screen <-> geographic projection.
package org.maplibre.android.maps;

import android.graphics.PointF;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

/**
 * Plain Web-Mercator projection of the map's camera onto its view: a world of 512 dp * 2^zoom,
 * the camera target at the centre of the view (moved by the camera padding), rotated by the bearing.
 * Tilt is not drawn, so it does not change the projection.
 */
public class Projection {
    static final double TILE_SIZE = 512.0;
    static final double MAX_LATITUDE = 85.051128779806604;
    static final double EARTH_RADIUS = 6378137.0;

    private final MapLibreMap map;
    private final MapView view;

    Projection(MapLibreMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    float density() {
        float d = view.getResources().getDisplayMetrics().density;
        return d > 0 ? d : 1f;
    }

    double worldSize(double zoom) {
        return TILE_SIZE * density() * Math.pow(2.0, zoom);
    }

    /** Mercator x in [0, 1) for a longitude. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Mercator y in [0, 1] for a latitude (0 at the north edge). */
    static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double mercatorX) {
        return mercatorX * 360.0 - 180.0;
    }

    static double latitudeOf(double mercatorY) {
        double n = Math.PI - 2.0 * Math.PI * mercatorY;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** Screen position of the camera target: the view centre moved by half the padding difference. */
    PointF centerOf(CameraPosition camera) {
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        double[] p = camera.padding;
        if (p != null && p.length == 4) {
            cx += (float) ((p[0] - p[2]) / 2.0);
            cy += (float) ((p[1] - p[3]) / 2.0);
        }
        return new PointF(cx, cy);
    }

    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        double dx = (mercatorX(location.getLongitude()) - mercatorX(camera.target.getLongitude())) * world;
        double dy = (mercatorY(location.getLatitude()) - mercatorY(camera.target.getLatitude())) * world;
        double angle = Math.toRadians(-camera.bearing);
        double rx = dx * Math.cos(angle) - dy * Math.sin(angle);
        double ry = dx * Math.sin(angle) + dy * Math.cos(angle);
        PointF center = centerOf(camera);
        return new PointF((float) (center.x + rx), (float) (center.y + ry));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        PointF center = centerOf(camera);
        double rx = point.x - center.x;
        double ry = point.y - center.y;
        double angle = Math.toRadians(camera.bearing);
        double dx = rx * Math.cos(angle) - ry * Math.sin(angle);
        double dy = rx * Math.sin(angle) + ry * Math.cos(angle);
        double mx = mercatorX(camera.target.getLongitude()) + dx / world;
        double my = mercatorY(camera.target.getLatitude()) + dy / world;
        my = Math.max(0.0, Math.min(1.0, my));
        return new LatLng(latitudeOf(my), longitudeOf(mx)).wrap();
    }

    public double getMetersPerPixelAtLatitude(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * EARTH_RADIUS / worldSize(map.getCameraPosition().zoom);
    }
}
