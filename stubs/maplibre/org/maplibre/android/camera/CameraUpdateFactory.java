// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: factory of camera updates.
package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

/** Camera updates: each resolves to a full position against the map's current camera. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraPositionUpdate(cameraPosition.bearing, cameraPosition.target, cameraPosition.tilt,
                cameraPosition.zoom, cameraPosition.padding);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraPositionUpdate(-1, latLng, -1, -1, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return new CameraPositionUpdate(-1, latLng, -1, zoom, null);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        int[] padding = {paddingLeft, paddingTop, paddingRight, paddingBottom};
        return map -> {
            CameraPosition fitted = map.getCameraForLatLngBounds(bounds, padding);
            return fitted != null ? fitted : map.getCameraPosition();
        };
    }

    public static CameraUpdate paddingTo(double[] padding) {
        return new CameraPositionUpdate(-1, null, -1, -1, padding);
    }

    public static CameraUpdate paddingTo(double left, double top, double right, double bottom) {
        return paddingTo(new double[]{left, top, right, bottom});
    }

    public static CameraUpdate zoomIn() {
        return new ZoomUpdate(ZoomUpdate.ZOOM_IN);
    }

    public static CameraUpdate zoomOut() {
        return new ZoomUpdate(ZoomUpdate.ZOOM_OUT);
    }

    public static CameraUpdate zoomTo(double zoom) {
        return new ZoomUpdate(ZoomUpdate.ZOOM_TO, zoom);
    }

    public static CameraUpdate zoomBy(double amount) {
        return new ZoomUpdate(ZoomUpdate.ZOOM_BY, amount);
    }

    public static CameraUpdate bearingTo(double bearing) {
        return new CameraPositionUpdate(bearing, null, -1, -1, null);
    }

    public static CameraUpdate tiltTo(double tilt) {
        return new CameraPositionUpdate(-1, null, tilt, -1, null);
    }

    /** Sets the given values; -1 (or null) keeps the map's current value. */
    static final class CameraPositionUpdate implements CameraUpdate {
        private final double bearing;
        private final LatLng target;
        private final double tilt;
        private final double zoom;
        private final double[] padding;

        CameraPositionUpdate(double bearing, LatLng target, double tilt, double zoom, double[] padding) {
            this.bearing = bearing;
            this.target = target;
            this.tilt = tilt;
            this.zoom = zoom;
            this.padding = padding;
        }

        @Override
        public CameraPosition getCameraPosition(MapLibreMap maplibreMap) {
            // This stub fills every unset value (-1 or null) from the map's current camera. For
            // example, tiltTo(30) on a camera at zoom 12 gives zoom 12 and tilt 30. The SDK's
            // update fills only a missing target from the map and passes the other -1 values on to
            // the map as they are.
            CameraPosition current = maplibreMap.getCameraPosition();
            return new CameraPosition(
                    target != null ? target : current.target,
                    zoom >= 0 ? zoom : current.zoom,
                    tilt >= 0 ? tilt : current.tilt,
                    bearing >= 0 ? bearing : current.bearing,
                    padding != null ? padding : current.padding);
        }
    }

    /** Zoom in/out by one level, to a level, or by an amount. */
    public static final class ZoomUpdate implements CameraUpdate {
        public static final int ZOOM_IN = 0;
        public static final int ZOOM_OUT = 1;
        public static final int ZOOM_BY = 2;
        public static final int ZOOM_TO = 3;

        private final int type;
        private final double zoom;

        public ZoomUpdate(int type) {
            this(type, 0);
        }

        public ZoomUpdate(int type, double zoom) {
            this.type = type;
            this.zoom = zoom;
        }

        public int getType() {
            return type;
        }

        public double getZoom() {
            return zoom;
        }

        double transformZoom(double currentZoom) {
            switch (type) {
                case ZOOM_IN:
                    return currentZoom + 1;
                case ZOOM_OUT:
                    return Math.max(currentZoom - 1, 0);
                case ZOOM_BY:
                    return currentZoom + zoom;
                // The SDK also has a ZOOM_TO_POINT type (4) that zooms about a screen point. This
                // stub has no such type, and any type other than 0 to 2 just sets the zoom to the
                // stored value.
                default:
                    return zoom;
            }
        }

        @Override
        public CameraPosition getCameraPosition(MapLibreMap maplibreMap) {
            CameraPosition current = maplibreMap.getCameraPosition();
            return new CameraPosition.Builder(current).zoom(transformZoom(current.zoom)).build();
        }
    }
}
