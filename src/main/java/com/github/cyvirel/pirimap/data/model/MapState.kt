/*
 * Lists the parcelable map screen states: a list of markers, a route preview or a navigation built
 * on RouteParams, or the Empty singleton.
 */
package com.github.cyvirel.pirimap.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface MapState : Parcelable {

    @Parcelize
    data class Marker(val markers: List<MapLocation>) : MapState

    @Parcelize
    data class RoutePreview(val routeParams: RouteParams) : MapState

    @Parcelize
    data class Navigation(val routeParams: RouteParams) : MapState

    @Parcelize
    data object Empty : MapState
}
