package com.github.cyvirel.pirimap

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState
import kotlinx.coroutines.launch
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Reacts to a route-coordinator state transition for the embedded raster session, in this order:
 *   1. Always delegate to [PiriMapView.RasterSession.updateRouteOverlay] first.
 *   2. Per state-specific UI:
 *      - Pending → clear the embedded route if there are fewer than two stops, then sync destination UI.
 *      - Loading → sync destination UI.
 *      - Error → drop the embedded route + sync destination UI.
 *      - Route → sync destination UI, launch the embedded route update, then fit the camera
 *        to the padded route bounds once the bottom container has a height.
 */
internal class RouteStateHandler(
    private val session: PiriMapView.RasterSession,
    private val activity: FragmentActivity,
) {
    fun handle(state: RouteCoordinatorState) {
        // The overlay is updated for every state before any per-state UI runs.
        session.updateRouteOverlay(state, activity)
        when (state) {
            is RouteCoordinatorState.Pending -> {
                // Fewer than two stops cannot form a route, so any stale embedded route is
                // removed.
                if (state.locations.size < 2) session.clearEmbeddedRoute()
                session.updateDestinationUi(state.locations, activity)
            }

            is RouteCoordinatorState.Loading -> {
                // The current embedded route is kept while loading.
                session.updateDestinationUi(state.locations, activity)
            }

            is RouteCoordinatorState.Error -> {
                session.clearEmbeddedRoute()
                session.updateDestinationUi(state.locations, activity)
            }

            is RouteCoordinatorState.Route -> {
                session.updateDestinationUi(state.locations, activity)

                // Launched on the activity's lifecycle scope, so it is cancelled with the activity
                // and does not hold up the camera fit below.
                activity.lifecycleScope.launch {
                    session.onEmbeddedRouteState(state)
                }

                val routeBinding = session.view.overlayBindings.routeBinding()
                val sheet = routeBinding.bottomContainer
                val summary = state.summary
                val dp = activity.resources.displayMetrics.density
                // This reserves 104 dp for the sheet. For example, a density of 2.75 gives 286 px.
                val sheetInsetPx = (104f * dp).roundToInt()
                val topInset = ViewCompat.getRootWindowInsets(activity.window.decorView)
                    ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
                // A missing or non-positive length counts as 0 km and gets the smallest padding.
                val dKm = summary?.length?.takeIf { it > 0.0 } ?: 0.0
                // Longer routes get more padding. For example, 50 km gives 0.14, 120 km gives 0.17
                // and 300 km gives 0.2.
                val padFraction = when {
                    dKm <= 0.0 -> 0.14
                    dKm < 80.0 -> 0.14
                    dKm < 200.0 -> 0.17
                    else -> 0.2
                }

                // A Route state must carry a summary; a null summary throws here.
                val b = summary!!.bounds
                // The 0.00001-degree floor keeps a single-point route from producing zero-size
                // bounds.
                val latSpan = max(b.latitudeSpan, 0.00001)
                val lngSpan = max(b.longitudeSpan, 0.00001)
                val c = b.center
                // For example, a latSpan of 0.5 with a padFraction of 0.14 adds 0.07 on each side,
                // for a total span of 0.64.
                val padLat = latSpan * padFraction
                val padLng = lngSpan * padFraction
                val paddedBounds = LatLngBounds.Builder()
                    .include(LatLng(c.latitude + latSpan / 2.0 + padLat, c.longitude + lngSpan / 2.0 + padLng))
                    .include(LatLng(c.latitude - latSpan / 2.0 - padLat, c.longitude - lngSpan / 2.0 - padLng))
                    .build()

                val fitter = RouteBoundsFitter(
                    /* session = */ session,
                    /* sheet = */ sheet,
                    /* paddedBounds = */ paddedBounds,
                    /* sheetInsetPx = */ sheetInsetPx,
                    /* topInset = */ topInset,
                    /* dKm = */ dKm,
                )
                // Layout may not know sheet height yet; post the fit until it has been measured.
                if (sheet.height > 0) {
                    fitter.run()
                } else {
                    sheet.post(fitter)
                }
            }
        }
    }
}
