// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: an offline region definition.
package org.maplibre.android.offline;

import org.maplibre.android.geometry.LatLngBounds;

public interface OfflineRegionDefinition {
    LatLngBounds getBounds();

    double getMinZoom();

    double getMaxZoom();

    float getPixelRatio();

    String getStyleURL();

    String getType();
}
