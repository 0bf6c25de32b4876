// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a style source.
package org.maplibre.android.style.sources;

/** A named data source of a style. */
public abstract class Source {
    private final String id;
    private Runnable onChange;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The style that holds this source hears of its changes (null when removed). */
    public final void attach(Runnable onChange) {
        this.onChange = onChange;
    }

    protected final void changed() {
        Runnable callback = onChange;
        if (callback != null) {
            callback.run();
        }
    }
}
