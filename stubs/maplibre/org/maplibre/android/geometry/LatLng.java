// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a geographic position.
package org.maplibre.android.geometry;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/** A latitude/longitude pair in degrees (altitude optional), compared by value. */
public class LatLng implements Parcelable {
    private double latitude;
    private double longitude;
    private double altitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public LatLng(double latitude, double longitude, double altitude) {
        this(latitude, longitude);
        this.altitude = altitude;
    }

    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }

    public LatLng(LatLng other) {
        this(other.latitude, other.longitude, other.altitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        if (Double.isNaN(latitude)) throw new IllegalArgumentException("latitude must not be NaN");
        if (Math.abs(latitude) > 90.0) throw new IllegalArgumentException("latitude must be between -90 and 90");
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        if (Double.isNaN(longitude)) throw new IllegalArgumentException("longitude must not be NaN");
        if (Double.isInfinite(longitude)) throw new IllegalArgumentException("longitude must not be infinite");
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /** Longitude brought into [-180, 180). */
    public LatLng wrap() {
        // A longitude of exactly 180 comes back as -180 here, since ((180 + 180) % 360 + 360) %
        // 360 is 0, whereas the SDK's wrap returns 180 for a value at that upper edge.
        double lng = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new LatLng(latitude, lng, altitude);
    }

    /** Great-circle distance in metres (haversine, earth radius 6378137 m). */
    public double distanceTo(LatLng other) {
        if (latitude == other.latitude && longitude == other.longitude) return 0.0;
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6378137.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        return Double.compare(other.latitude, latitude) == 0
                && Double.compare(other.longitude, longitude) == 0
                && Double.compare(other.altitude, altitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude);
        int result = (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(altitude);
        return 31 * result + (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeDouble(altitude);
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in.readDouble(), in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
