/*
 * Holds MapLibre style expressions for extruding 3D buildings: a feature filter plus top and base
 * heights read from feature properties.
 */
package com.github.cyvirel.pirimap.util

import org.maplibre.android.style.expressions.Expression

object PiriMapBuildings3dUtil {
    /**
     * Matches a kind of "building" or "building_part" to true; any other or missing kind gives
     * false.
     */
    val buildingFilter: Expression =
        Expression(
            "match",
            *arrayOf(
                Expression.get("kind"),
                Expression.ExpressionLiteral("building"),
                Expression.ExpressionLiteral(true),
                Expression.ExpressionLiteral("building_part"),
                Expression.ExpressionLiteral(true),
                Expression.ExpressionLiteral(false)
            )
        )

    /**
     * A missing height falls back to 12.0, and anything below 4.0 is raised to 4.0, so a height of
     * 2 renders as 4.
     */
    val buildingHeightExpression: Expression =
        Expression(
            "max",
            *arrayOf(
                Expression.ExpressionLiteral(4.0),
                Expression(
                    "to-number",
                    Expression(
                        "coalesce",
                        *arrayOf(
                            Expression.get("height"),
                            Expression.ExpressionLiteral(12.0)
                        )
                    )
                )
            )
        )

    /**
     * Takes the base height from min_height, falling back to 0.0.
     */
    val buildingMinHeightExpression: Expression =
        Expression(
            "coalesce",
            *arrayOf(
                Expression("to-number", Expression.get("min_height")),
                Expression.ExpressionLiteral(0.0)
            )
        )
}
