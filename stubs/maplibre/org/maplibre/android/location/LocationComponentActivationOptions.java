// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the location component's activation options.
package org.maplibre.android.location;

import android.content.Context;

import org.maplibre.android.location.engine.LocationEngine;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.maps.Style;

/** What the location component is activated with: context, style, options and location engine. */
public class LocationComponentActivationOptions {
    private final Context context;
    private final Style style;
    private final LocationEngine locationEngine;
    private final LocationEngineRequest locationEngineRequest;
    private final LocationComponentOptions locationComponentOptions;
    private final boolean useDefaultLocationEngine;

    private LocationComponentActivationOptions(Builder builder) {
        this.context = builder.context;
        this.style = builder.style;
        this.locationEngine = builder.locationEngine;
        this.locationEngineRequest = builder.locationEngineRequest;
        this.locationComponentOptions = builder.locationComponentOptions;
        this.useDefaultLocationEngine = builder.useDefaultLocationEngine;
    }

    public static Builder builder(Context context, Style style) {
        return new Builder(context, style);
    }

    public Context context() {
        return context;
    }

    public Style style() {
        return style;
    }

    public LocationEngine locationEngine() {
        return locationEngine;
    }

    public LocationEngineRequest locationEngineRequest() {
        return locationEngineRequest;
    }

    public LocationComponentOptions locationComponentOptions() {
        return locationComponentOptions;
    }

    public boolean useDefaultLocationEngine() {
        return useDefaultLocationEngine;
    }

    public static class Builder {
        private final Context context;
        private final Style style;
        private LocationEngine locationEngine;
        private LocationEngineRequest locationEngineRequest;
        private LocationComponentOptions locationComponentOptions;
        private boolean useDefaultLocationEngine = true;

        public Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationEngine(LocationEngine locationEngine) {
            this.locationEngine = locationEngine;
            return this;
        }

        public Builder locationEngineRequest(LocationEngineRequest locationEngineRequest) {
            this.locationEngineRequest = locationEngineRequest;
            return this;
        }

        public Builder locationComponentOptions(LocationComponentOptions locationComponentOptions) {
            this.locationComponentOptions = locationComponentOptions;
            return this;
        }

        public Builder useDefaultLocationEngine(boolean useDefaultLocationEngine) {
            this.useDefaultLocationEngine = useDefaultLocationEngine;
            return this;
        }

        public LocationComponentActivationOptions build() {
            if (style == null) throw new NullPointerException("Style in LocationComponentActivationOptions is null");
            if (!style.isFullyLoaded()) throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded");
            return new LocationComponentActivationOptions(this);
        }
    }
}
