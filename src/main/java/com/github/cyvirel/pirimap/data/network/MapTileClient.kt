package com.github.cyvirel.pirimap.data.network

/**
 * Where the planet vector tiles come from: the URL template ({z}/{x}/{y}) written into the bundled
 * style's planet source. The app names no tile server, so the default points at the map's own
 * local host; the "piri.map.tiles" system property sets another.
 */
object MapTileClient {
    const val DEFAULT_TILE_TEMPLATE = "https://piri-map.local/tiles/{z}/{x}/{y}.mvt"

    @JvmStatic
    fun planetVectorTileTemplate(): String =
        System.getProperty("piri.map.tiles")?.takeIf { it.isNotBlank() } ?: DEFAULT_TILE_TEMPLATE
}
