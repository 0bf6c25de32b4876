// Stand-in for Play services' fused location (com.google.android.gms:play-services-location), whose client needs
// the Play services app that the host lacks: the fused client over Android's LocationManager (every enabled
// provider but "passive"); a missing permission surfaces as LocationManager's SecurityException.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("MissingPermission")
final class LocationManagerFusedClient implements FusedLocationProviderClient {
    /** Listeners registered per callback, shared by every client (a callback may be removed through another client). */
    private static final Map<LocationCallback, LocationListener> LISTENERS = Collections.synchronizedMap(new HashMap<>());

    private final LocationManager locationManager;

    LocationManagerFusedClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (locationManager == null) return providers;
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) providers.add(provider);
        }
        return providers;
    }

    /** The newest last-known fix of the enabled providers (null when none has one). */
    private Location newestLastKnown() {
        Location best = null;
        for (String provider : providers()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(newestLastKnown());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** A last-known fix at once, else the first fix any enabled provider reports (null when cancelled or none is on). */
    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        // The priority argument is ignored here, unlike Play services, which uses it to choose how
        // the fix is found; an enabled provider's last-known fix is returned at once, and
        // otherwise the first fix that any enabled provider reports.
        Location known;
        List<String> providers;
        try {
            known = newestLastKnown();
            providers = providers();
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        if (known != null || providers.isEmpty()) return Tasks.forResult(known);
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        LocationListener listener = new SimpleListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationManager.removeUpdates(this);
                source.trySetResult(location);
            }
        };
        if (cancellationToken != null) {
            cancellationToken.onCanceledRequested(() -> {
                locationManager.removeUpdates(listener);
                source.trySetResult(null);
            });
        }
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            source.trySetException(e);
        }
        return source.getTask();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Only the request's interval reaches LocationManager here, unlike Play services, which
        // also uses its priority, minimum update interval, maximum update delay and
        // wait-for-accurate flag; every fix arrives alone as a one-location result.
        removeLocationUpdates(callback);
        LocationListener listener = new SimpleListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        Looper target = looper != null ? looper : Looper.getMainLooper();
        try {
            for (String provider : providers()) {
                locationManager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, target);
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            throw e;
        }
        LISTENERS.put(callback, listener);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = LISTENERS.remove(callback);
        if (listener != null && locationManager != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private abstract static class SimpleListener implements LocationListener {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
