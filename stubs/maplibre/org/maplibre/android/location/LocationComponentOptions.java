// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the location component's styling options.
package org.maplibre.android.location;

import android.content.Context;

/** Drawables, elevation, accuracy circle and pulse of the location puck. */
public class LocationComponentOptions {
    private final int foregroundDrawable;
    private final int foregroundDrawableStale;
    private final int backgroundDrawable;
    private final int backgroundDrawableStale;
    private final int bearingDrawable;
    private final int gpsDrawable;
    private final float elevation;
    private final float accuracyAlpha;
    private final Integer pulseColor;
    private final boolean pulseEnabled;
    private final boolean accuracyAnimationEnabled;

    private LocationComponentOptions(Builder builder) {
        this.foregroundDrawable = builder.foregroundDrawable;
        this.foregroundDrawableStale = builder.foregroundDrawableStale;
        this.backgroundDrawable = builder.backgroundDrawable;
        this.backgroundDrawableStale = builder.backgroundDrawableStale;
        this.bearingDrawable = builder.bearingDrawable;
        this.gpsDrawable = builder.gpsDrawable;
        this.elevation = builder.elevation;
        this.accuracyAlpha = builder.accuracyAlpha;
        this.pulseColor = builder.pulseColor;
        this.pulseEnabled = builder.pulseEnabled;
        this.accuracyAnimationEnabled = builder.accuracyAnimationEnabled;
    }

    /**
     * The context is ignored and each option starts from the fixed value of its builder field
     * (drawables -1, elevation 18, accuracy alpha 0.15), whereas MapLibre's builder reads its
     * defaults through the context from the location component's default style.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public int foregroundDrawable() {
        return foregroundDrawable;
    }

    public int foregroundDrawableStale() {
        return foregroundDrawableStale;
    }

    public int backgroundDrawable() {
        return backgroundDrawable;
    }

    public int backgroundDrawableStale() {
        return backgroundDrawableStale;
    }

    public int bearingDrawable() {
        return bearingDrawable;
    }

    public int gpsDrawable() {
        return gpsDrawable;
    }

    public float elevation() {
        return elevation;
    }

    public float accuracyAlpha() {
        return accuracyAlpha;
    }

    public Integer pulseColor() {
        return pulseColor;
    }

    public boolean pulseEnabled() {
        return pulseEnabled;
    }

    public boolean accuracyAnimationEnabled() {
        return accuracyAnimationEnabled;
    }

    public static final class Builder {
        private int foregroundDrawable = -1;
        private int foregroundDrawableStale = -1;
        private int backgroundDrawable = -1;
        private int backgroundDrawableStale = -1;
        private int bearingDrawable = -1;
        private int gpsDrawable = -1;
        private float elevation = 18f;
        private float accuracyAlpha = 0.15f;
        private Integer pulseColor;
        private boolean pulseEnabled;
        private boolean accuracyAnimationEnabled = true;

        Builder() {
        }

        public Builder foregroundDrawable(int foregroundDrawable) {
            this.foregroundDrawable = foregroundDrawable;
            return this;
        }

        public Builder foregroundDrawableStale(int foregroundDrawableStale) {
            this.foregroundDrawableStale = foregroundDrawableStale;
            return this;
        }

        public Builder backgroundDrawable(int backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder backgroundDrawableStale(int backgroundDrawableStale) {
            this.backgroundDrawableStale = backgroundDrawableStale;
            return this;
        }

        public Builder bearingDrawable(int bearingDrawable) {
            this.bearingDrawable = bearingDrawable;
            return this;
        }

        public Builder gpsDrawable(int gpsDrawable) {
            this.gpsDrawable = gpsDrawable;
            return this;
        }

        public Builder elevation(float elevation) {
            if (elevation < 0f) throw new IllegalArgumentException("Invalid shadow size " + elevation);
            this.elevation = elevation;
            return this;
        }

        public Builder accuracyAlpha(float accuracyAlpha) {
            this.accuracyAlpha = accuracyAlpha;
            return this;
        }

        public Builder pulseColor(int pulseColor) {
            this.pulseColor = pulseColor;
            return this;
        }

        public Builder pulseEnabled(boolean pulseEnabled) {
            this.pulseEnabled = pulseEnabled;
            return this;
        }

        public Builder accuracyAnimationEnabled(boolean accuracyAnimationEnabled) {
            this.accuracyAnimationEnabled = accuracyAnimationEnabled;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
