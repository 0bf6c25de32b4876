/*
 * Lists the map's screen states as a closed set; only Navigation carries data.
 */
package com.github.cyvirel.pirimap.data.model

internal sealed class PiriMapScreen {
    data object Idle      : PiriMapScreen()
    class     Route       : PiriMapScreen() {
        /**
         * Any two Route instances compare equal and share one fixed hash code.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Route

        override fun hashCode(): Int = 0

        override fun toString(): String = "Route(seed=null)"
    }
    data class Navigation (val routeId: String) : PiriMapScreen()
    data object Direction : PiriMapScreen()
}
