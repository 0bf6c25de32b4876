/*
 * Lists the three slots a picked stop can fill: FROM, TO or APPEND.
 */
package com.github.cyvirel.pirimap.data.model

enum class RouteStopSlot {
    FROM,
    TO,
    APPEND,
}
