// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a camera change to apply to a map.
package org.maplibre.android.camera;

import org.maplibre.android.maps.MapLibreMap;

/** Computes the camera position it leads to from the map's current one. */
public interface CameraUpdate {
    CameraPosition getCameraPosition(MapLibreMap maplibreMap);
}
