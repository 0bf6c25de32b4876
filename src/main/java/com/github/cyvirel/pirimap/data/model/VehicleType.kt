/*
 * Three vehicle kinds as enum constants, in fixed declaration order.
 */
package com.github.cyvirel.pirimap.data.model

enum class VehicleType {
    PEDESTRIAN,
    AUTO,
    MOTORCYCLE,
}
