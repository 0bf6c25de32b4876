/*
 * Handles taps on route-stop controls in two modes. Mode 0 starts an inline search to append a new
 * stop, and any other mode requests a route over the stops in reverse order. Both act through the
 * shared raster session.
 */
package com.github.cyvirel.pirimap;

import android.view.View;

import com.github.cyvirel.pirimap.data.model.MapLocation;
import com.github.cyvirel.pirimap.data.model.RouteStopPick;
import com.github.cyvirel.pirimap.data.model.RouteStopSlot;
import com.github.cyvirel.pirimap.util.DestinationRouteInlineSearchUtil;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RouteStopClickListener implements View.OnClickListener {
    public final int mode;
    public final List items;
    public final PiriMapView.RasterSession session;

    public RouteStopClickListener(PiriMapView.RasterSession rasterSession, List list, int mode) {
        this.mode = mode;
        this.session = rasterSession;
        this.items = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil = this.session.destinationSearch;
                // If no inline search is attached, the tap does nothing.
                if (destinationRouteInlineSearchUtil != null) {
                    RouteStopSlot routeStopSlot = RouteStopSlot.APPEND;
                    List list = this.items;
                    boolean hasMyLocation = false;
                    // Scans for a stop flagged as the user's location, stopping at the first
                    // match. An empty list leaves the flag false.
                    if (list == null || !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            if (((MapLocation) it.next()).isMyLocation()) {
                                hasMyLocation = true;
                                break;
                            }
                        }
                    }
                    destinationRouteInlineSearchUtil.beginPick(new RouteStopPick(routeStopSlot, "", hasMyLocation, null));
                    return;
                }
                return;
            default:
                // Example: stops [A, B, C] are requested as [C, B, A], which reverses the route's
                // direction.
                List routeLocations = CollectionsKt.reversed(this.items);
                this.session.requestEmbeddedRoute(routeLocations);
                return;
        }
    }
}
