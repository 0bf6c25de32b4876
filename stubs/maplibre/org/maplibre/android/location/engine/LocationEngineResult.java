// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a location engine result.
package org.maplibre.android.location.engine;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The fixes of one location update, newest last. */
public final class LocationEngineResult {
    private final List<Location> locations;

    private LocationEngineResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public static LocationEngineResult create(Location location) {
        List<Location> locations = new ArrayList<>();
        if (location != null) locations.add(location);
        return new LocationEngineResult(locations);
    }

    public static LocationEngineResult create(List<Location> locations) {
        List<Location> list = new ArrayList<>();
        if (locations != null) {
            for (Location location : locations) {
                if (location != null) list.add(location);
            }
        }
        return new LocationEngineResult(list);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
