package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.model.RouteParams

/**
 * Draws the embedded route for [params].
 */
internal suspend fun PiriMapView.RasterSession.embeddedNavigationLaunch(
  params: RouteParams
) {
  // Suspends the caller for as long as drawEmbeddedRoute runs.
  drawEmbeddedRoute(params)
}
