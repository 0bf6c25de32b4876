// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the process-wide MapLibre instance.
package org.maplibre.android;

import android.content.Context;

/** Process-wide entry point; created once per process with the application context. */
public final class MapLibre {
    private static MapLibre instance;

    private final Context context;

    private MapLibre(Context context) {
        this.context = context;
    }

    public static synchronized MapLibre getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new MapLibre(app != null ? app : context);
        }
        return instance;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    public static Context getApplicationContext() {
        return instance != null ? instance.context : null;
    }
}
