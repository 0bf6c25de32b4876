// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the location engine proxy.
package org.maplibre.android.location.engine;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** A LocationEngine over an implementation: one implementation listener per callback. */
public class LocationEngineProxy<T> implements LocationEngine {
    private final LocationEngineImpl<T> locationEngineImpl;
    private final Map<LocationEngineCallback<LocationEngineResult>, T> listeners = new HashMap<>();

    public LocationEngineProxy(LocationEngineImpl<T> locationEngineImpl) {
        this.locationEngineImpl = locationEngineImpl;
    }

    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
        // A null callback goes straight to the implementation here, where the SDK's proxy throws a
        // NullPointerException first.
        locationEngineImpl.getLastLocation(callback);
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback,
                                       Looper looper) throws SecurityException {
        T listener = listeners.get(callback);
        if (listener == null) {
            listener = locationEngineImpl.createListener(callback);
            listeners.put(callback, listener);
        }
        locationEngineImpl.requestLocationUpdates(request, listener, looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
        T listener = listeners.remove(callback);
        if (listener != null) {
            locationEngineImpl.removeLocationUpdates(listener);
        }
    }
}
