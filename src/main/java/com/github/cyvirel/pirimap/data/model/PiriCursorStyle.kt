package com.github.cyvirel.pirimap.data.model

/**
 * How the user's position is drawn on the map while navigating: a plain dot or a vehicle icon.
 * The settings dialog offers DOT, CAR, CAR_2 and MOTORBIKE; the truck styles fall back to a car icon.
 */
enum class PiriCursorStyle {
    DOT,
    CAR,
    CAR_2,
    MOTORBIKE,
    TRUCK,
    TRUCK_2,
}
