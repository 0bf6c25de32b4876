/*
 * Holds a serializer version of 0, a Json instance that omits default-valued fields, and a
 * PointSerializer.
 */
package com.github.cyvirel.pirimap.util

import kotlinx.serialization.json.Json

object PiriMapDirectionsRouteCodec {
    const val serializerVersion: Int = 0
    private val byteCodec: Json = Json { this.encodeDefaults = false }
    private val pointSerializer = PointSerializer()
}
