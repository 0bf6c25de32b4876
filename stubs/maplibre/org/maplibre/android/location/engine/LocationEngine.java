// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the location engine.
package org.maplibre.android.location.engine;

import android.os.Looper;

public interface LocationEngine {
    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException;

    void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback,
                                Looper looper) throws SecurityException;

    void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback);
}
