// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a tile pyramid offline region definition.
package org.maplibre.android.offline;

import org.maplibre.android.geometry.LatLngBounds;

/** A style URL, bounds, zoom range and pixel ratio to download. */
public class OfflineTilePyramidRegionDefinition implements OfflineRegionDefinition {
    private final String styleURL;
    private final LatLngBounds bounds;
    private final double minZoom;
    private final double maxZoom;
    private final float pixelRatio;
    private final boolean includeIdeographs;

    public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds, double minZoom, double maxZoom,
                                              float pixelRatio) {
        this(styleURL, bounds, minZoom, maxZoom, pixelRatio, false);
    }

    public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds, double minZoom, double maxZoom,
                                              float pixelRatio, boolean includeIdeographs) {
        this.styleURL = styleURL;
        this.bounds = bounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.pixelRatio = pixelRatio;
        this.includeIdeographs = includeIdeographs;
    }

    @Override
    public String getStyleURL() {
        return styleURL;
    }

    @Override
    public LatLngBounds getBounds() {
        return bounds;
    }

    @Override
    public double getMinZoom() {
        return minZoom;
    }

    @Override
    public double getMaxZoom() {
        return maxZoom;
    }

    @Override
    public float getPixelRatio() {
        return pixelRatio;
    }

    public boolean getIncludeIdeographs() {
        return includeIdeographs;
    }

    @Override
    public String getType() {
        return "tileregion";
    }

    /** Number of tiles of the pyramid: per zoom level, the tile columns times rows the bounds cover. */
    long tileCount() {
        long count = 0;
        int min = (int) Math.floor(minZoom);
        int max = (int) Math.ceil(maxZoom);
        // The real SDK counts tiles in native code; here every level from floor(minZoom) to
        // ceil(maxZoom) counts, so whole-world bounds at zooms 0 to 1 give 1 + 4 = 5 tiles.
        for (int z = min; z <= max; z++) {
            long n = 1L << z;
            long x0 = tile(mercatorX(bounds.longitudeWest), n);
            long x1 = tile(mercatorX(bounds.longitudeEast), n);
            long y0 = tile(mercatorY(bounds.latitudeNorth), n);
            long y1 = tile(mercatorY(bounds.latitudeSouth), n);
            count += (Math.abs(x1 - x0) + 1) * (Math.abs(y1 - y0) + 1);
        }
        return count;
    }

    private static long tile(double mercator, long n) {
        return Math.max(0, Math.min(n - 1, (long) Math.floor(mercator * n)));
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.051128779806604, Math.min(85.051128779806604, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
