// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the camera's position.
package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;

import java.util.Arrays;

/** Where the camera looks: target, zoom, tilt (degrees from nadir), bearing (degrees) and padding. */
public final class CameraPosition {
    /**
     * Unlike the SDK's CameraPosition, which implements Parcelable, this stub has no Parcel
     * support, so a position here cannot be written to a Parcel or put in a Bundle.
     */
    public static final CameraPosition DEFAULT = new CameraPosition(new LatLng(), 0, 0, 0, new double[]{0, 0, 0, 0});

    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;
    public final double[] padding;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.padding = padding;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraPosition)) return false;
        CameraPosition other = (CameraPosition) o;
        return (target == null ? other.target == null : target.equals(other.target))
                && zoom == other.zoom && tilt == other.tilt && bearing == other.bearing
                && Arrays.equals(padding, other.padding);
    }

    @Override
    public int hashCode() {
        int result = target != null ? target.hashCode() : 0;
        result = 31 * result + Double.hashCode(zoom);
        result = 31 * result + Double.hashCode(tilt);
        result = 31 * result + Double.hashCode(bearing);
        return 31 * result + Arrays.hashCode(padding);
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt
                + ", Padding:" + Arrays.toString(padding);
    }

    /** Builds a position; values not set stay at -1 (null target/padding), meaning "keep the current one". */
    public static final class Builder {
        private LatLng target;
        private double zoom = -1;
        private double tilt = -1;
        private double bearing = -1;
        private double[] padding;

        public Builder() {
        }

        public Builder(CameraPosition previous) {
            if (previous != null) {
                target = previous.target;
                zoom = previous.zoom;
                tilt = previous.tilt;
                bearing = previous.bearing;
                padding = previous.padding;
            }
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Tilt in degrees, clamped to 0..60. */
        public Builder tilt(double tilt) {
            this.tilt = Math.max(0.0, Math.min(60.0, tilt));
            return this;
        }

        /** Bearing in degrees, wrapped into [0, 360). */
        public Builder bearing(double bearing) {
            double direction = bearing;
            while (direction >= 360) direction -= 360;
            while (direction < 0) direction += 360;
            this.bearing = direction;
            return this;
        }

        public Builder padding(double[] padding) {
            this.padding = padding;
            return this;
        }

        public Builder padding(double left, double top, double right, double bottom) {
            this.padding = new double[]{left, top, right, bottom};
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing, padding);
        }
    }
}
