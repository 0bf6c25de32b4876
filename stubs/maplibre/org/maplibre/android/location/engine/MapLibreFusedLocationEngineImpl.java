// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the platform location engine (over Android's LocationManager).
package org.maplibre.android.location.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Fixes from Android's LocationManager: every enabled provider but "passive". */
@SuppressLint("MissingPermission")
public class MapLibreFusedLocationEngineImpl implements LocationEngineImpl<LocationListener> {
    private final LocationManager locationManager;

    public MapLibreFusedLocationEngineImpl(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public LocationListener createListener(LocationEngineCallback<LocationEngineResult> callback) {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Each fix is passed on alone as it arrives from any provider, whereas MapLibre's
                // fused engine keeps the better of the new fix and the best one so far and reports
                // that one.
                callback.onSuccess(LocationEngineResult.create(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) providers.add(provider);
        }
        return providers;
    }

    /** The newest last-known fix of the enabled providers. */
    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
        Location best = null;
        try {
            for (String provider : providers()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException e) {
            callback.onFailure(e);
            return;
        }
        if (best != null) {
            callback.onSuccess(LocationEngineResult.create(best));
        } else {
            callback.onFailure(new Exception("Last location unavailable"));
        }
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, LocationListener listener, Looper looper)
            throws SecurityException {
        for (String provider : providers()) {
            locationManager.requestLocationUpdates(provider, request.getInterval(), request.getDisplacement(), listener, looper);
        }
    }

    @Override
    public void removeLocationUpdates(LocationListener listener) {
        if (listener != null) locationManager.removeUpdates(listener);
    }
}
