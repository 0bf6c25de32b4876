// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a location update request.
package org.maplibre.android.location.engine;

/** Interval, priority, fastest interval and displacement of location updates. */
public final class LocationEngineRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 0;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 1;
    public static final int PRIORITY_LOW_POWER = 2;
    public static final int PRIORITY_NO_POWER = 3;

    private final long interval;
    private final int priority;
    private final float displacement;
    private final long maxWaitTime;
    private final long fastestInterval;

    private LocationEngineRequest(Builder builder) {
        this.interval = builder.interval;
        this.priority = builder.priority;
        this.displacement = builder.displacement;
        this.maxWaitTime = builder.maxWaitTime;
        this.fastestInterval = builder.fastestInterval;
    }

    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }

    public float getDisplacement() {
        return displacement;
    }

    public long getMaxWaitTime() {
        return maxWaitTime;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public static final class Builder {
        private final long interval;
        private int priority = PRIORITY_HIGH_ACCURACY;
        private float displacement = 0f;
        private long maxWaitTime = 0L;
        private long fastestInterval = 0L;

        public Builder(long interval) {
            this.interval = interval;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setDisplacement(float displacement) {
            this.displacement = displacement;
            return this;
        }

        public Builder setMaxWaitTime(long maxWaitTime) {
            this.maxWaitTime = maxWaitTime;
            return this;
        }

        public Builder setFastestInterval(long interval) {
            this.fastestInterval = interval;
            return this;
        }

        public LocationEngineRequest build() {
            return new LocationEngineRequest(this);
        }
    }
}
