/*
 * Builds the runtime vector style and adjusts a loaded one. loadVectorStyle reads a bundled JSON
 * asset and substitutes the tile URL template. It then parses the layers and rewrites them in
 * place through the sanitize helpers, which recurse with containsZoomExpression and
 * replaceNullColors. It returns the result as a string, or the unparsed text if parsing fails.
 * configureBuildings3d works on a Style that is already loaded: it reuses or recreates the
 * buildings_3d extrusion layer on the planet source, styles it, and fades out the flat buildings
 * layer as the extrusions appear.
 */
package com.github.cyvirel.pirimap.util

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.github.cyvirel.pirimap.data.network.MapTileClient
import org.json.JSONArray
import org.json.JSONObject
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.FillExtrusionLayer
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.fillExtrusionBase
import org.maplibre.android.style.layers.PropertyFactory.fillExtrusionColor
import org.maplibre.android.style.layers.PropertyFactory.fillExtrusionHeight
import org.maplibre.android.style.layers.PropertyFactory.fillExtrusionOpacity
import org.maplibre.android.style.layers.PropertyFactory.fillExtrusionVerticalGradient
import org.maplibre.android.style.layers.PropertyFactory.fillOpacity
import org.maplibre.android.style.layers.PropertyFactory.visibility

/** Loads and tunes the bundled planet vector style for PiriMap rendering. */
internal object PiriMapVectorStyleUtil {
    /** Recursively checks MapLibre expressions for a zoom-driven branch. */
    fun containsZoomExpression(array: JSONArray): Boolean {
        // Searches nested arrays at any depth, and any element equal to the string zoom counts,
        // even a literal operand; for example, [all, [==, class, x], [>=, [zoom], 12]] is true
        // through the nested array.
        for (index in 0 until array.length()) {
            val value = array.opt(index)
            if ((value is String && value == "zoom") ||
                (value is JSONArray && containsZoomExpression(value))
            ) {
                return true
            }
        }
        // An empty array, or one with no zoom anywhere, yields false.
        return false
    }

    /** Ensures the 3D buildings layer exists and applies its styling. */
    @JvmStatic fun configureBuildings3d(style: Style) {
        val buildingsLayerId = "buildings_3d"
        val buildingsSourceLayer = "buildings"
        val filterExpression = PiriMapBuildings3dUtil.buildingFilter
        // An existing layer is reused only if it is a FillExtrusionLayer; otherwise the method
        // tries to create the layer.
        val buildingsLayer =
            style.getLayer(buildingsLayerId) as? FillExtrusionLayer
                ?: if (style.getSource("planet") == null) {
                    Log.e("PiriMapBuildings3d", "Style missing source 'planet'")
                    null
                } else {
                    // The style lacks the layer, so recreate it on the planet source
                    val recreatedLayer = FillExtrusionLayer(buildingsLayerId, "planet")
                    recreatedLayer.setSourceLayer(buildingsSourceLayer)
                    recreatedLayer.setMinZoom(14f)
                    recreatedLayer.setFilter(filterExpression)
                    // If adding the layer throws, the error is logged and getOrNull yields null,
                    // which skips all styling below.
                    runCatching {
                        // The new layer goes above places_country when that layer exists,
                        // otherwise on top of the layer stack.
                        if (style.getLayer("places_country") != null) {
                            style.addLayerAbove(recreatedLayer, "places_country")
                        } else {
                            style.addLayer(recreatedLayer)
                        }
                        Log.w("PiriMapBuildings3d", "Recreated missing $buildingsLayerId layer")
                        recreatedLayer
                    }.onFailure {
                        Log.e("PiriMapBuildings3d", "Failed to add $buildingsLayerId", it)
                    }.getOrNull()
                }
        if (buildingsLayer == null) return
        // The minimum zoom is set again so that a layer taken from the style also starts at 14.
        buildingsLayer.setMinZoom(14f)
        buildingsLayer.setProperties(
            visibility(Property.VISIBLE),
            fillExtrusionColor(Color.parseColor("#b8ad9e")),
            fillExtrusionOpacity(0.98f),
            fillExtrusionVerticalGradient(true),
            fillExtrusionHeight(PiriMapBuildings3dUtil.buildingHeightExpression),
            fillExtrusionBase(PiriMapBuildings3dUtil.buildingMinHeightExpression),
        )

        // The flat layer fades linearly from 0.35 at zoom 13 to 0 at 14, for example 0.175 at
        // 13.5, and stays at 0 above that, so the extrusions take its place.
        val baseLayer = style.getLayer("buildings") as? FillLayer
        if (baseLayer != null) {
            baseLayer.setProperties(
                fillOpacity(
                    Expression.interpolate(
                        Expression.linear(),
                        Expression.zoom(),
                        Expression.stop(13, 0.35),
                        Expression.stop(14, 0f),
                    ),
                ),
            )
        }
        Log.d(
            "PiriMapBuildings3d",
            "Configured $buildingsLayerId (minZoom=14, height from tile properties)",
        )
    }

    /** Replaces null inline colors with transparent strings recursively. */
    fun replaceNullColors(array: JSONArray) {
        for (index in 0 until array.length()) {
            when (val value = array.opt(index)) {
                // Changes the passed array in place: null elements become transparent, and nested
                // arrays are handled recursively.
                JSONObject.NULL -> array.put(index, "#00000000")
                is JSONArray -> replaceNullColors(value)
            }
        }
    }

    /** Removes zoom-dependent branches from all/any filters. */
    fun sanitizeFilter(json: JSONObject) {
        // A layer with no filter array is left as it is.
        val filterArray = json.optJSONArray("filter") ?: return
        if (!containsZoomExpression(filterArray)) return
        val operator = filterArray.optString(0)
        // Only all and any filters are rebuilt; a zoom-dependent filter with any other operator is
        // kept unchanged.
        if (operator != "all" && operator != "any") return
        // Keeps the operator and every operand without zoom; for example, [all, [==, class, park],
        // [>=, [zoom], 12]] becomes [all, [==, class, park]].
        val cleanedFilter = JSONArray().put(operator)
        for (index in 1 until filterArray.length()) {
            when (val value = filterArray.opt(index)) {
                is JSONArray -> if (!containsZoomExpression(value)) cleanedFilter.put(value)
                else -> cleanedFilter.put(value)
            }
        }
        // If every operand was dropped, only the operator remains, so the original filter is kept.
        if (cleanedFilter.length() > 1) {
            json.put("filter", cleanedFilter)
        }
    }

    /** Replaces null values of color paint properties with transparent colors. */
    fun sanitizePaintColors(paint: JSONObject?) {
        if (paint == null) return
        val keys = paint.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Only keys such as fill-color or line-color are touched: a null value becomes
            // transparent, and expression arrays get their nulls replaced.
            if (!key.endsWith("-color")) continue
            when (val value = paint.opt(key)) {
                JSONObject.NULL -> paint.put(key, "#00000000")
                is JSONArray -> replaceNullColors(value)
            }
        }
    }

    /** Loads the asset style JSON and rewrites its tile template for runtime use. */
    @JvmStatic fun loadVectorStyle(
        context: Context,
        isDriving: Boolean,
    ): String {
        val assetName =
            if (isDriving) {
                "piri_planet_dark_style.json"
            } else {
                "piri_planet_style.json"
            }
        val tileUrlTemplate = MapTileClient.planetVectorTileTemplate()
        val raw = context.assets.open(assetName).bufferedReader().use { it.readText() }
        // The placeholder is replaced as plain text before parsing, so the template must not break
        // the JSON.
        val patched = raw.replace("TILE_URL_TEMPLATE", tileUrlTemplate)
        val sanitized =
            runCatching {
                val root = JSONObject(patched)
                // A style without a layers array is returned exactly as patched, without being
                // reserialized.
                val layers = root.optJSONArray("layers") ?: return@runCatching patched
                // On API 30 and below, each fill-extrusion layer has its whole layout replaced by
                // visibility none, and that layer is not sanitized.
                val useFlat3dFallback = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
                for (index in 0 until layers.length()) {
                    val layer = layers.optJSONObject(index) ?: continue
                    if (useFlat3dFallback && layer.optString("type") == "fill-extrusion") {
                        layer.put("layout", JSONObject().put("visibility", "none"))
                        continue
                    }
                    sanitizePaintColors(layer.optJSONObject("paint"))
                    sanitizeFilter(layer)
                }
                root.toString()
            }.onFailure {
                Log.w("PiriMapVectorStyle", "Style sanitization skipped", it)
            }.getOrDefault(patched)

        // Only logs the planet tile array; a failure here does not change the returned string.
        runCatching {
            Log.d(
                "PiriMapVectorStyle",
                "planet tiles=${JSONObject(sanitized).getJSONObject("sources").getJSONObject("planet").getJSONArray("tiles")}",
            )
        }.onFailure {
            Log.e("PiriMapVectorStyle", "style JSON invalid", it)
        }

        return sanitized
    }
}
