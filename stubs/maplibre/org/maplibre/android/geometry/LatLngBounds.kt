// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a geographic rectangle.
package org.maplibre.android.geometry

/** A rectangle given by its north/south latitudes and east/west longitudes, in degrees. */
class LatLngBounds(
    @JvmField val latitudeNorth: Double,
    @JvmField val longitudeEast: Double,
    @JvmField val latitudeSouth: Double,
    @JvmField val longitudeWest: Double,
) {
    /**
     * Longitudes are averaged as plain numbers. Bounds that cross the antimeridian (west 170, east
     * -170) get a centre longitude of 0 here, and longitudeSpan gives 340. The SDK's bounds take
     * the way across 180 instead: a centre on the 180th meridian and a span of 20.
     */
    val center: LatLng
        get() = LatLng((latitudeNorth + latitudeSouth) / 2.0, (longitudeEast + longitudeWest) / 2.0)

    val northEast: LatLng get() = LatLng(latitudeNorth, longitudeEast)
    val southWest: LatLng get() = LatLng(latitudeSouth, longitudeWest)
    val northWest: LatLng get() = LatLng(latitudeNorth, longitudeWest)
    val southEast: LatLng get() = LatLng(latitudeSouth, longitudeEast)

    val latitudeSpan: Double get() = Math.abs(latitudeNorth - latitudeSouth)
    val longitudeSpan: Double get() = Math.abs(longitudeEast - longitudeWest)

    fun contains(point: LatLng): Boolean =
        point.latitude in latitudeSouth..latitudeNorth && point.longitude in longitudeWest..longitudeEast

    override fun equals(other: Any?): Boolean =
        other is LatLngBounds && other.latitudeNorth == latitudeNorth && other.latitudeSouth == latitudeSouth &&
            other.longitudeEast == longitudeEast && other.longitudeWest == longitudeWest

    override fun hashCode(): Int =
        listOf(latitudeNorth, longitudeEast, latitudeSouth, longitudeWest).hashCode()

    override fun toString(): String = "N:$latitudeNorth; E:$longitudeEast; S:$latitudeSouth; W:$longitudeWest"

    /** Collects points and builds the smallest bounds holding them all (at least two are needed). */
    class Builder {
        private val points = ArrayList<LatLng>()

        fun include(point: LatLng): Builder = apply { points.add(point) }

        fun includes(list: List<LatLng>): Builder = apply { points.addAll(list) }

        fun build(): LatLngBounds {
            if (points.size < 2) throw InvalidLatLngBoundsException(points.size)
            return fromLatLngs(points)
        }
    }

    companion object {
        @JvmStatic
        fun from(latNorth: Double, lonEast: Double, latSouth: Double, lonWest: Double): LatLngBounds {
            require(!latNorth.isNaN() && !latSouth.isNaN() && !lonEast.isNaN() && !lonWest.isNaN()) { "coordinates must not be NaN" }
            require(latNorth in -90.0..90.0 && latSouth in -90.0..90.0) { "latitude must be between -90 and 90" }
            require(latNorth >= latSouth) { "latNorth cannot be less than latSouth" }
            return LatLngBounds(latNorth, lonEast, latSouth, lonWest)
        }

        @JvmStatic
        fun fromLatLngs(latLngs: List<LatLng>): LatLngBounds {
            var n = -90.0
            var s = 90.0
            var e = -180.0
            var w = 180.0
            for (p in latLngs) {
                n = maxOf(n, p.latitude)
                s = minOf(s, p.latitude)
                e = maxOf(e, p.longitude)
                w = minOf(w, p.longitude)
            }
            return LatLngBounds(n, e, s, w)
        }
    }
}

class InvalidLatLngBoundsException(latLngsListSize: Int) :
    RuntimeException("Cannot create a LatLngBounds from $latLngsListSize items")
