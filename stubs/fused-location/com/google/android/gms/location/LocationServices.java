// Stand-in for Play services' fused location (com.google.android.gms:play-services-location), whose client needs
// the Play services app that the host lacks: the entry point of the fused client.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new LocationManagerFusedClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
