// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a location engine implementation.
package org.maplibre.android.location.engine;

import android.os.Looper;

/** A platform location source; T is its listener type. */
public interface LocationEngineImpl<T> {
    T createListener(LocationEngineCallback<LocationEngineResult> callback);

    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException;

    void requestLocationUpdates(LocationEngineRequest request, T listener, Looper looper) throws SecurityException;

    void removeLocationUpdates(T listener);
}
