/*
 * Wraps two map-view actions in one Kotlin Function0, chosen by an index fixed at construction.
 * Index 0 refreshes the map chrome overlay and does nothing while the raster session's chrome is
 * active. When the idle or destination overlay is showing, it redraws the zoom controls and map
 * chrome from the last chrome state; otherwise it refreshes the session's overlays. Any other
 * index hides the offline-area selection, and both paths return Unit.
 */
package com.github.cyvirel.pirimap;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.cyvirel.pirimap.data.model.PiriMapChrome;
import com.github.cyvirel.pirimap.databinding.IncludeZoomControlsBinding;
import com.github.cyvirel.pirimap.util.PiriMapChromeOverlayUtil;
import com.github.cyvirel.pirimap.util.PiriMapClickUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedAction implements Function0 {
    public final int index;
    public final PiriMapView mapView;

    public IndexedAction(PiriMapView piriMapView, int i) {
        this.index = i;
        this.mapView = piriMapView;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        PiriMapView piriMapView = this.mapView;
        switch (i) {
            case 0:
                PiriMapView.RasterSession rasterSession = piriMapView.rasterSession;
                // A null session counts as inactive chrome, so the overlay bindings are still
                // updated when there is no raster session yet.
                if (rasterSession == null || !rasterSession.chromeActive) {
                    PiriMapView.RootOverlayBindings rootOverlayBindings = piriMapView.overlayBindings;
                    // The overlay bindings are touched only when one of the two overlays is
                    // visible; with neither shown, the work goes to the session instead.
                    if (piriMapView.overlayIdleVisible || piriMapView.overlayDestinationVisible) {
                        PiriMapChrome piriMapChrome = piriMapView.lastMapChrome;
                        IncludeZoomControlsBinding mapZoom = rootOverlayBindings.getMapBinding().mapZoom;
                        PiriMapChromeOverlayUtil.updateZoomControls(mapZoom, piriMapChrome);
                        PiriMapChromeOverlayUtil.updateMapChrome(rootOverlayBindings.getMapBinding(), piriMapChrome, piriMapView.overlayDestinationVisible);
                        // Outside the destination overlay, the direction close, add-stop, options
                        // and start controls are each passed a null listener, so those buttons are
                        // left without their direction handlers.
                        if (!piriMapView.overlayDestinationVisible) {
                            AppCompatImageView directionClose = rootOverlayBindings.getMapBinding().directionClose;
                            PiriMapClickUtilKt.applyClickListener(directionClose, null);
                            AppCompatTextView directionAddStop = rootOverlayBindings.getMapBinding().directionAddStop;
                            PiriMapClickUtilKt.applyClickListener(directionAddStop, null);
                            AppCompatTextView directionOptions = rootOverlayBindings.getMapBinding().directionOptions;
                            PiriMapClickUtilKt.applyClickListener(directionOptions, null);
                            FrameLayout homeDirectionsStart = rootOverlayBindings.getMapBinding().homeDirectionsStart;
                            PiriMapClickUtilKt.applyClickListener(homeDirectionsStart, null);
                        }
                        // With a session present, its chrome is synced against its view after the
                        // shared overlay update.
                        if (rasterSession != null && !rasterSession.chromeActive) {
                            rasterSession.syncChrome(rasterSession.view);
                        }
                    } else if (rasterSession != null) {
                        rasterSession.refreshOverlays();
                    }
                }
                return unit;
            // Every index other than 0, such as the 1 used by the offline download click, hides
            // the offline-area selection.
            default:
                piriMapView.hideOfflineAreaSelection();
                return unit;
        }
    }
}
