/*
 * Styles a route as two MapLibre line layers that read from one source. ensureRouteLayers adds the
 * lower and upper layers when the style lacks them, with the upper layer stacked above the lower
 * one. applyRouteLineStyle then sets filters, widths, opacity and dashes on those layers. Both
 * methods pick BLUE for the Alternate phase and PURPLE otherwise. Call ensureRouteLayers first,
 * because applyRouteLineStyle does nothing when either layer id is missing, and call
 * applyRouteLineStyle again after a profile or phase change.
 */
package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.data.model.Profile
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.lineCap
import org.maplibre.android.style.layers.PropertyFactory.lineColor
import org.maplibre.android.style.layers.PropertyFactory.lineDasharray
import org.maplibre.android.style.layers.PropertyFactory.lineJoin
import org.maplibre.android.style.layers.PropertyFactory.lineOpacity
import org.maplibre.android.style.layers.PropertyFactory.lineWidth

/** Applies current-route line styling to the main and alternate route layer pairs. */
internal object PiriMapRouteLineStyleUtil {
    /** Dash pattern for the walking part of a route. */
    @JvmField
    val walkDashArray = arrayOf(0.0f, 1.5f)

    /** Reapplies route line colors and transport-specific route dash patterns. */
    @JvmStatic
    fun applyRouteLineStyle(
        style: Style,
        routeLineLowerId: String,
        routeLineUpperId: String,
        profile: Profile,
        phase: PiriMapRouteLinePhase,
    ) {
        val selected =
            if (phase == PiriMapRouteLinePhase.Alternate) {
                PiriMapRouteLinePalette.BLUE
            } else {
                PiriMapRouteLinePalette.PURPLE
            }
        // If only one of the two layers exists, both are left untouched, so neither layer is
        // styled for the new state without the other.
        val lowerLayer = style.getLayerAs<LineLayer>(routeLineLowerId) ?: return
        val upperLayer = style.getLayerAs<LineLayer>(routeLineUpperId) ?: return
        // Segments are told apart by each feature's route_line_style property; outside the
        // pedestrian branch, a feature with any other value matches neither filter.
        val lineStyle = Expression.get("route_line_style")
        val isWalk = Expression.eq(lineStyle, Expression.literal("walk"))
        val isDrive = Expression.eq(lineStyle, Expression.literal("drive"))
        val underLineWidth = 4.5f
        val overLineWidth = if (phase == PiriMapRouteLinePhase.Alternate) 5.0f else 7.5f
        val underOpacity = if (phase == PiriMapRouteLinePhase.Alternate) 0.58f else 0.92f
        val overOpacity = if (phase == PiriMapRouteLinePhase.Alternate) 0.68f else 1.0f

        // For pedestrian, a false filter hides the lower layer, and the upper layer draws every
        // feature dashed whatever its route_line_style.
        if (profile.profileName == "pedestrian") {
            lowerLayer.setFilter(Expression.literal(false))
            lowerLayer.setProperties(
                lineColor(selected.core),
                lineWidth(7.5f),
                lineOpacity(overOpacity),
            )
            upperLayer.setFilter(Expression.literal(true))
            upperLayer.setProperties(
                lineColor(selected.core),
                lineWidth(underLineWidth),
                lineOpacity(underOpacity),
                lineDasharray(walkDashArray),
            )
        } else {
            // Otherwise the lower layer draws only drive segments, solid; the empty dash array
            // clears any dash pattern a previous call set.
            lowerLayer.setFilter(isDrive)
            lowerLayer.setProperties(
                lineColor(selected.core),
                lineWidth(overLineWidth),
                lineOpacity(overOpacity),
                lineDasharray(arrayOf<Float>()),
            )
            upperLayer.setFilter(isWalk)
            upperLayer.setProperties(
                lineColor(selected.core),
                lineWidth(underLineWidth),
                lineOpacity(underOpacity),
                lineDasharray(walkDashArray),
            )
        }
    }

    /** Adds the route shell/core line layers when the current style lacks them. */
    fun ensureRouteLayers(
        style: Style,
        routeSourceId: String,
        routeLineLowerId: String,
        routeLineUpperId: String,
        phase: PiriMapRouteLinePhase,
    ) {
        val selected =
            if (phase == PiriMapRouteLinePhase.Alternate) {
                PiriMapRouteLinePalette.BLUE
            } else {
                PiriMapRouteLinePalette.PURPLE
            }
        // Each layer is added only when absent, so repeated calls do not duplicate ids; line width
        // is left to applyRouteLineStyle.
        if (style.getLayer(routeLineLowerId) == null) {
            style.addLayerAbove(
                LineLayer(routeLineLowerId, routeSourceId).withProperties(
                    lineCap(Property.LINE_CAP_ROUND),
                    lineJoin(Property.LINE_JOIN_ROUND),
                    lineColor(selected.core),
                    lineOpacity(1.0f),
                ),
                "roads_bridges_highway",
            )
        }
        // Placing this layer above the lower one makes the walk dashes render over the drive
        // lines.
        if (style.getLayer(routeLineUpperId) == null) {
            style.addLayerAbove(
                LineLayer(routeLineUpperId, routeSourceId).withProperties(
                    lineCap(Property.LINE_CAP_ROUND),
                    lineJoin(Property.LINE_JOIN_ROUND),
                    lineColor(selected.core),
                    lineOpacity(0.92f),
                ),
                routeLineLowerId,
            )
        }
    }
}
