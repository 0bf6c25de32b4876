/*
 * Runnable that runs one of four deferred view updates, chosen by the kind code given at
 * construction. Kind 0 applies the navigation HUD insets, 1 refreshes the raster overlays, 2
 * reapplies a pending system bar appearance and then requests overlay layout, and any other value
 * applies the deferred insets.
 */
package com.github.cyvirel.pirimap;

public final class DeferredMapTask implements Runnable {
    public final int kind;
    public final PiriMapView view;

    public DeferredMapTask(PiriMapView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                view.getRasterSession().applyNavigationHudInsets();
                return;
            case 1:
                PiriMapView.refreshRasterOverlays(view);
                return;
            case 2:
                if (view.systemBarAppearancePending) {
                    view.applySystemBarAppearance();
                }
                view.requestOverlayLayout();
                return;
            default:
                PiriMapView.applyDeferredInsets(view);
                return;
        }
    }
}
