/*
 * Single-argument Kotlin callback for a raster session, with two behaviors chosen by kind. Kind 0
 * takes a list of locations, pushes it into the session's multiple-location adapter and requests
 * an embedded route for that list. Any other kind takes a Boolean night-mode flag and applies it
 * once the map style is ready.
 */
package com.github.cyvirel.pirimap;

import com.github.cyvirel.pirimap.data.adapter.MultipleLocationAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RasterSessionCallback implements Function1<Object, Object> {
    public final int kind;
    public final PiriMapView.RasterSession session;

    public RasterSessionCallback(PiriMapView.RasterSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                List locations = (List) obj;
                MultipleLocationAdapter adapter = session.multipleLocationAdapter;
                // The pending list gets its own ArrayList copy, while locations keeps the caller's
                // list, so later changes to the pending copy do not alter the incoming list.
                adapter.pendingLocations = new ArrayList<>(locations);
                adapter.locations = locations;
                session.multipleLocationAdapter.notifyDataSetChanged();
                session.requestEmbeddedRoute(locations);
                return Unit.INSTANCE;
            }
            default: {
                Boolean dark = (Boolean) obj;
                // The flag is always stored. It is applied now only when the map exists and its
                // style has loaded; otherwise it stays pending on the session.
                session.pendingNightMode = dark;
                if (session.mapLibreMap != null && session.styleLoaded) {
                    session.applyNightMode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
