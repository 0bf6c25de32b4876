/*
 * Supplies one of three values on demand, chosen by a constructor index. Index 0 gives whether the
 * map's zoom control is visible, index 1 gives the route coordinator's current locations, and any
 * other index gives whether the route view's root is visible. The target object must be of the
 * type its index expects.
 */
package com.github.cyvirel.pirimap;

import android.view.View;

import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator;
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState;
import com.github.cyvirel.pirimap.databinding.ViewMapBinding;
import com.github.cyvirel.pirimap.databinding.ViewRouteBinding;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    public final int index;
    public final Object target;

    public IndexedSupplier(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = this.target;
        // z starts false, so only an explicit VISIBLE match can turn the result true.
        boolean z = false;
        switch (i) {
            case 0:
                ViewMapBinding viewMapBinding = (ViewMapBinding) obj;
                View zoomControl = viewMapBinding.mapZoom.zoomControl;
                // INVISIBLE and GONE both count as hidden.
                if (zoomControl.getVisibility() == View.VISIBLE) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                // The state flow's value is read at each call, so the locations reflect the
                // coordinator state at that moment rather than at construction.
                return ((RouteCoordinatorState) ((RouteCoordinator) obj).state.getValue()).getLocations();
            default:
                ViewRouteBinding viewRouteBinding = (ViewRouteBinding) obj;
                View root = viewRouteBinding.getRoot();
                // Same rule as index 0: only VISIBLE counts as shown.
                if (root.getVisibility() == View.VISIBLE) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
