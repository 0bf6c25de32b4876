/*
 * Runs one of several deferred session tasks, chosen by mode: refreshing overlays, finishing a
 * queued style switch, updating the user-location dot, or invoking an arbitrary Function0.
 */
package com.github.cyvirel.pirimap;

import kotlin.jvm.functions.Function0;

public final class RasterSessionRunnable implements Runnable {
    /**
     * Its type depends on mode: a RasterSession for modes 0 to 2 and a Function0 otherwise. A
     * mismatch fails with ClassCastException in run().
     */
    public final Object target;
    public final int mode;

    public RasterSessionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((PiriMapView.RasterSession) this.target).refreshOverlays();
                return;
            case 1: {
                PiriMapView.RasterSession rasterSession = (PiriMapView.RasterSession) this.target;
                // Clears the stored runnable first, so the session no longer holds it as pending.
                // applyNightMode is then re-run only if a switch is still flagged.
                rasterSession.pendingStyleRunnable = null;
                if (rasterSession.nightModeSwitching) {
                    rasterSession.nightModeSwitching = false;
                    rasterSession.applyNightMode();
                    return;
                }
                return;
            }
            case 2: {
                PiriMapView.RasterSession rasterSession = (PiriMapView.RasterSession) this.target;
                rasterSession.locationMarkerAdded = false;
                if (rasterSession.styleLoaded) {
                    if (rasterSession.navigating) {
                        rasterSession.updateUserDotStyle();
                        return;
                    }
                    double previousBearing = rasterSession.userDotBearing;
                    rasterSession.updateUserDotBearing();
                    // Only refresh the source when the value changed noticeably
                    if (rasterSession.userDotPosition == null || (!Double.isNaN(rasterSession.lastZoom) && Math.abs(previousBearing - rasterSession.userDotBearing) < 0.5d)) {
                        return;
                    }
                    rasterSession.lastZoom = rasterSession.userDotBearing;
                    rasterSession.updateUserDotSource();
                    return;
                }
                return;
            }
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }
}
