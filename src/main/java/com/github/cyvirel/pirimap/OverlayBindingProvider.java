/*
 * Supplier of view bindings for the four screen overlays under the root of the overlay bindings.
 * Kind 0 binds the idle overlay, 1 the map overlay, 2 the route overlay, and any other value the
 * navigation overlay. Each call looks the overlay view up by id through requireOverlayView and
 * calls bind again, so a caller that wants one binding per overlay must keep the result.
 */
package com.github.cyvirel.pirimap;

import com.github.cyvirel.pirimap.databinding.ViewIdleBinding;
import com.github.cyvirel.pirimap.databinding.ViewMapBinding;
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding;
import com.github.cyvirel.pirimap.databinding.ViewRouteBinding;

import kotlin.jvm.functions.Function0;

public final class OverlayBindingProvider implements Function0<Object> {
    public final int kind;
    public final PiriMapView.RootOverlayBindings bindings;

    public OverlayBindingProvider(PiriMapView.RootOverlayBindings bindings, int kind) {
        this.kind = kind;
        this.bindings = bindings;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ViewIdleBinding.bind(PiriMapViewKt.requireOverlayView(R.id.overlay_idle, bindings.root));
            case 1:
                return ViewMapBinding.bind(PiriMapViewKt.requireOverlayView(R.id.overlay_map, bindings.root));
            case 2:
                return ViewRouteBinding.bind(PiriMapViewKt.requireOverlayView(R.id.overlay_route, bindings.root));
            default:
                return ViewNavigationBinding.bind(PiriMapViewKt.requireOverlayView(R.id.overlay_navigation, bindings.root));
        }
    }
}
