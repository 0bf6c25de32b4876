// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the location component.
package org.maplibre.android.location;

import android.location.Location;
import android.os.Looper;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.location.engine.LocationEngine;
import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineProxy;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.location.engine.LocationEngineResult;
import org.maplibre.android.location.engine.MapLibreFusedLocationEngineImpl;
import org.maplibre.android.maps.MapLibreMap;

/**
 * The user's position on the map: keeps the last fix (from its engine while enabled, or forced),
 * and in a tracking camera mode moves the camera to it.
 */
public final class LocationComponent {
    /** Camera modes (org.maplibre.android.location.modes.CameraMode). */
    static final int CAMERA_NONE = 8;

    private final MapLibreMap map;
    private LocationComponentActivationOptions activationOptions;
    private LocationEngine locationEngine;
    /**
     * The SDK's default request also asks for high-accuracy priority, while this stub leaves the
     * builder's default priority.
     */
    private LocationEngineRequest locationEngineRequest =
            new LocationEngineRequest.Builder(1000).setFastestInterval(1000).build();
    private boolean activated;
    private boolean enabled;
    private boolean listening;
    private int cameraMode = CAMERA_NONE;
    private Location lastLocation;

    private final LocationEngineCallback<LocationEngineResult> engineCallback =
            new LocationEngineCallback<LocationEngineResult>() {
                @Override
                public void onSuccess(LocationEngineResult result) {
                    Location location = result.getLastLocation();
                    if (location != null) updateLocation(location);
                }

                @Override
                public void onFailure(Exception exception) {
                }
            };

    public LocationComponent(MapLibreMap map) {
        this.map = map;
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        this.activationOptions = options;
        if (options.locationEngine() != null) {
            setLocationEngine(options.locationEngine());
        } else if (options.useDefaultLocationEngine()) {
            setLocationEngine(new LocationEngineProxy<>(new MapLibreFusedLocationEngineImpl(options.context())));
        } else {
            setLocationEngine(null);
        }
        if (options.locationEngineRequest() != null) {
            locationEngineRequest = options.locationEngineRequest();
        }
        activated = true;
    }

    public boolean isLocationComponentActivated() {
        return activated;
    }

    public LocationComponentOptions getLocationComponentOptions() {
        return activationOptions != null ? activationOptions.locationComponentOptions() : null;
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        checkActivated();
        enabled = isEnabled;
        updateListening();
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setLocationEngine(LocationEngine engine) {
        if (listening && locationEngine != null) {
            locationEngine.removeLocationUpdates(engineCallback);
            listening = false;
        }
        locationEngine = engine;
        updateListening();
    }

    public LocationEngine getLocationEngine() {
        return locationEngine;
    }

    private void updateListening() {
        if (locationEngine == null) return;
        if (enabled && !listening) {
            try {
                locationEngine.requestLocationUpdates(locationEngineRequest, engineCallback, Looper.getMainLooper());
                locationEngine.getLastLocation(engineCallback);
                listening = true;
            } catch (SecurityException ignored) {
                // No location permission: the component keeps only forced fixes.
            }
        } else if (!enabled && listening) {
            locationEngine.removeLocationUpdates(engineCallback);
            listening = false;
        }
    }

    public void setCameraMode(int cameraMode) {
        checkActivated();
        this.cameraMode = cameraMode;
        if (cameraMode != CAMERA_NONE && lastLocation != null) follow(lastLocation);
    }

    public int getCameraMode() {
        return cameraMode;
    }

    /** Shows the fix as the user's position (the component must be activated). */
    public void forceLocationUpdate(Location location) {
        checkActivated();
        updateLocation(location);
    }

    public Location getLastKnownLocation() {
        return activated ? lastLocation : null;
    }

    private void updateLocation(Location location) {
        lastLocation = location;
        // This stub jumps the camera target to each fix in any mode but CAMERA_NONE, even the
        // SDK's non-tracking compass and GPS modes. The SDK moves the camera only in its tracking
        // modes, and it animates the move.
        if (cameraMode != CAMERA_NONE) follow(location);
    }

    private void follow(Location location) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude())).build()));
    }

    private void checkActivated() {
        if (!activated) {
            // The SDK throws its LocationComponentNotInitializedException here rather than
            // IllegalStateException. Its getLastKnownLocation also throws before activation, where
            // this stub returns null.
            throw new IllegalStateException("The LocationComponent has to be activated with one of the "
                    + "LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
    }
}
