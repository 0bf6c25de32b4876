/*
 * Re-applies the map view's insets each time this two-argument callback fires; the two Integer
 * arguments are unboxed and then ignored.
 */
package com.github.cyvirel.pirimap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapViewLayoutCallback implements Function2 {
    public final PiriMapView mapView;

    public MapViewLayoutCallback(PiriMapView piriMapView) {
        this.mapView = piriMapView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        ((Integer) obj2).intValue();
        this.mapView.applyInsets();
        return Unit.INSTANCE;
    }
}
