// Stand-in for Play services' fused location (com.google.android.gms:play-services-location), whose client needs
// the Play services app that the host lacks: the receiver of continuous updates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
