// Stand-in for Play services' fused location (com.google.android.gms:play-services-location), whose client needs
// the Play services app that the host lacks: an update request (priority and intervals).
package com.google.android.gms.location;

public final class LocationRequest {
    private final int priority;
    private final long intervalMillis;
    private final long minUpdateIntervalMillis;
    private final long maxUpdateDelayMillis;
    private final boolean waitForAccurateLocation;

    private LocationRequest(Builder builder) {
        priority = builder.priority;
        intervalMillis = builder.intervalMillis;
        minUpdateIntervalMillis = builder.minUpdateIntervalMillis < 0 ? builder.intervalMillis : builder.minUpdateIntervalMillis;
        maxUpdateDelayMillis = builder.maxUpdateDelayMillis;
        waitForAccurateLocation = builder.waitForAccurateLocation;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public long getMaxUpdateDelayMillis() {
        return maxUpdateDelayMillis;
    }

    public boolean isWaitForAccurateLocation() {
        return waitForAccurateLocation;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private long minUpdateIntervalMillis = -1L;
        private long maxUpdateDelayMillis = 0L;
        private boolean waitForAccurateLocation = true;

        public Builder(int priority, long intervalMillis) {
            if (intervalMillis < 0) throw new IllegalArgumentException("intervalMillis must be >= 0");
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        /**
         * Neither this setter nor setMaxUpdateDelayMillis checks its range, unlike Play services,
         * which throws IllegalArgumentException on a bad negative value; here any negative minimum
         * becomes the interval in the constructor.
         */
        public Builder setMinUpdateIntervalMillis(long millis) {
            minUpdateIntervalMillis = millis;
            return this;
        }

        public Builder setMaxUpdateDelayMillis(long millis) {
            maxUpdateDelayMillis = millis;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean wait) {
            waitForAccurateLocation = wait;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
