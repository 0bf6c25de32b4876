/*
 * A Kotlin Function1 used as a callback into RadarService, with mode choosing one of two
 * behaviours. Mode 0 receives a radar list, stores it as the service's nearestRadars and forwards
 * it to the service listener if one is set. Any other mode receives a Location that may be null: a
 * non-null one goes to handleLocationUpdate, and null gives the listener an empty list. Both
 * branches return Unit, because Function1 must produce a result.
 */
package com.bridatro.maps.gpslocation.apps.service;

import android.location.Location;
import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class RadarServiceCallback implements Function1 {
    // 0 handles a received radar list, any other value a last known location
    public final int mode;
    public final RadarService service;

    public RadarServiceCallback(RadarService radarService, int mode) {
        this.mode = mode;
        this.service = radarService;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        RadarService service = this.service;
        switch (mode) {
            case 0: {
                List list = (List) obj;
                int defaultValue = RadarService.defaultValue;
                // list.getClass() throws NullPointerException on a null list before its size is
                // logged or it is stored.
                list.getClass();
                Log.d("RadarService", "Received " + list.size() + " radars within 50km radius");
                // The list is stored before the listener is called, so a listener that throws
                // still leaves nearestRadars updated; the catch only logs.
                service.nearestRadars = list;
                try {
                    RadarService.ServiceListener listener = service.listener;
                    if (listener != null) {
                        listener.onRadarsUpdated(list);
                    }
                } catch (Exception e) {
                    Log.e("RadarService", "Error notifying radar updates", e);
                }
                return unit;
            }
            default: {
                Location location = (Location) obj;
                int defaultValue = RadarService.defaultValue;
                if (location != null) {
                    Log.d("RadarService", "Using last known fused location for initial update");
                    service.handleLocationUpdate(location);
                } else {
                    Log.d("RadarService", "No last known location available, waiting for updates");
                    RadarService.ServiceListener listener2 = service.listener;
                    if (listener2 != null) {
                        // The listener receives an empty list rather than no call at all, and
                        // nearestRadars is left unchanged.
                        listener2.onRadarsUpdated(EmptyList.INSTANCE);
                    }
                }
                return unit;
            }
        }
    }
}
