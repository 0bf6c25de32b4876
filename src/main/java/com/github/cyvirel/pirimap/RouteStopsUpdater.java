/*
 * Requests a new embedded route after removing one end of the coordinator's current stop list.
 * Mode 0 drops the first stop, and any other mode drops the last. The list is read from the
 * coordinator's state at call time, not captured when the object is built.
 */
package com.github.cyvirel.pirimap;

import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator;
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class RouteStopsUpdater implements Function0 {
    public final int mode;
    public final RouteCoordinator coordinator;
    public final PiriMapView.RasterSession session;

    public RouteStopsUpdater(RouteCoordinator routeCoordinator, PiriMapView.RasterSession rasterSession, int mode) {
        this.mode = mode;
        this.coordinator = routeCoordinator;
        this.session = rasterSession;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                List locations = ((RouteCoordinatorState) this.coordinator.state.getValue()).getLocations();
                int size = locations.size();
                // An empty list requests nothing, and a single stop requests an empty route.
                // Otherwise [A, B, C] becomes [B, C].
                if (size != 0) {
                    PiriMapView.RasterSession rasterSession = this.session;
                    if (size == 1) {
                        rasterSession.requestEmbeddedRoute(EmptyList.INSTANCE);
                    } else {
                        rasterSession.requestEmbeddedRoute(CollectionsKt.drop(locations, 1));
                    }
                }
                return Unit.INSTANCE;
            default:
                List currentLocations = ((RouteCoordinatorState) this.coordinator.state.getValue()).getLocations();
                // With fewer than two stops nothing is requested; otherwise [A, B, C] becomes [A,
                // B].
                if (currentLocations.size() >= 2) {
                    List remaining = CollectionsKt.dropLast(currentLocations, 1);
                    this.session.requestEmbeddedRoute(remaining);
                }
                return Unit.INSTANCE;
        }
    }
}
