/*
 * Converts a MapLibre GeoJSON Point to and from a two-element double array in longitude, latitude
 * order. The array serializer does the encoding, under a descriptor named "Point" that keeps the
 * array's shape.
 */
package com.github.cyvirel.pirimap.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.maplibre.geojson.Point

class PointSerializer : KSerializer<Point> {
    private val doubleArraySerializer = DoubleArraySerializer()

    override val descriptor: SerialDescriptor =
        SerialDescriptor(
            serialName = "Point",
            original = doubleArraySerializer.descriptor,
        )

    override fun deserialize(decoder: Decoder): Point {
        val coords = decoder.decodeSerializableValue(doubleArraySerializer)
        // Index 0 is read as longitude and 1 as latitude, matching serialize. An array shorter
        // than two throws, and extra elements are ignored.
        return Point.fromLngLat(coords[0], coords[1])
    }

    override fun serialize(
        encoder: Encoder,
        value: Point,
    ) {
        val coords = doubleArrayOf(value.longitude(), value.latitude())
        encoder.encodeSerializableValue(doubleArraySerializer, coords)
    }
}
