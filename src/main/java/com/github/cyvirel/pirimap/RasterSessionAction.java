/*
 * Dispatches one of several session actions chosen by an integer id, so a single Function0 class
 * can serve as many callbacks. The actions are reading the camera target, dropping the settings
 * dialog reference, opening the offline-area selection overlay, stepping zoom in or out, and
 * centering on the user's location. Each action reads or writes the shared raster session or its
 * owning view. Most return Unit, but the camera queries return a coordinate value or null.
 */
package com.github.cyvirel.pirimap;

import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.pirimap.databinding.OverlayOfflineSelectBinding;
import com.github.cyvirel.pirimap.util.FusedLocationFailureHandler;
import com.github.cyvirel.pirimap.util.OverlayUpdateRunnable;
import com.github.cyvirel.pirimap.util.PiriMapClickUtilKt;
import com.github.cyvirel.pirimap.util.PiriMapOfflineSelectOverlayUtil;
import com.github.cyvirel.pirimap.util.PiriMapSystemInsetsUtil;
import com.github.cyvirel.pirimap.util.RecyclerResetRunnable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public final class RasterSessionAction implements Function0 {
    /**
     * Selects the branch in invoke(); any id outside 0 to 5 falls through to getCameraCenter().
     */
    public final int actionId;
    public final PiriMapView.RasterSession session;

    public RasterSessionAction(PiriMapView.RasterSession rasterSession, int actionId) {
        this.actionId = actionId;
        this.session = rasterSession;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                // Returns a (latitude, longitude) Pair of boxed doubles, or null when there is no
                // map yet, no camera position or no camera target.
                MapLibreMap mapLibreMap = this.session.mapLibreMap;
                if (mapLibreMap != null) {
                    CameraPosition cameraPosition = mapLibreMap.getCameraPosition();
                    if (cameraPosition != null) {
                        LatLng latLng = cameraPosition.target;
                        if (latLng != null) {
                            Double latitude = latLng.getLatitude();
                            Double longitude = latLng.getLongitude();
                            return new Pair(latitude, longitude);
                        }
                    }
                }
                return null;
            }
            case 1:
                // Only forgets the session's reference to the dialog; nothing is called on the
                // dialog here.
                this.session.settingsDialog = null;
                return Unit.INSTANCE;
            case 2:
                PiriMapView piriMapView = this.session.view;
                // Opens the selection only when the offline-map overlay is enabled, a
                // FragmentActivity can be found from the view, and selection is not already
                // showing. Otherwise the action does nothing.
                if (piriMapView.overlayOfflineMapVisible) {
                    FragmentActivity activity = PiriMapViewKt.findFragmentActivity(piriMapView);
                    if (activity != null && !piriMapView.offlineAreaSelectionVisible) {
                        // The flag is set before any other work, so a repeated invocation returns
                        // early instead of rebuilding the overlay and registering its listeners
                        // again.
                        piriMapView.offlineAreaSelectionVisible = true;
                        OverlayOfflineSelectBinding overlayOfflineSelectBinding = piriMapView.binding.offlineSelectOverlay;
                        overlayOfflineSelectBinding.getClass();
                        overlayOfflineSelectBinding.getRoot().setVisibility(View.VISIBLE);
                        piriMapView.lastMapChrome.getClass();
                        // Insets are captured once here and reused by the layout step, which may
                        // run later from a post.
                        Insets insets = PiriMapSystemInsetsUtil.computeSystemInsets(piriMapView);
                        View selectionFrame = overlayOfflineSelectBinding.selectionFrame;
                        selectionFrame.getClass();
                        selectionFrame.setVisibility(View.VISIBLE);
                        View selectHint = overlayOfflineSelectBinding.offlineSelectHint;
                        selectHint.getClass();
                        selectHint.setVisibility(View.VISIBLE);
                        View actionBar = overlayOfflineSelectBinding.offlineActionBar;
                        actionBar.getClass();
                        actionBar.setVisibility(View.VISIBLE);
                        View progressContainer = overlayOfflineSelectBinding.offlineDownloadProgressContainer;
                        progressContainer.getClass();
                        // The download progress UI is hidden and reset to 0 and empty text, so a
                        // new selection does not show a previous download's values.
                        progressContainer.setVisibility(View.GONE);
                        overlayOfflineSelectBinding.offlineDownloadProgress.setProgress(0);
                        overlayOfflineSelectBinding.offlineDownloadPercent.setText("");
                        // Reapplies insets to the overlay root whenever window insets change, not
                        // just the snapshot taken above.
                        ViewCompat.setOnApplyWindowInsetsListener(overlayOfflineSelectBinding.getRoot(), new FusedLocationFailureHandler(2, piriMapView, overlayOfflineSelectBinding));
                        // Groups frame layout and inset application so both run together, either
                        // immediately or through a post.
                        Function0<Unit> layoutAction = () -> {
                            PiriMapOfflineSelectOverlayUtil.layoutSelectionFrame(piriMapView, overlayOfflineSelectBinding);
                            PiriMapOfflineSelectOverlayUtil.applyInsets(piriMapView, overlayOfflineSelectBinding, insets);
                            return Unit.INSTANCE;
                        };
                        // Run now if the view is already laid out, otherwise after layout
                        if (piriMapView.getWidth() > 0 && piriMapView.getHeight() > 0) {
                            layoutAction.invoke();
                        } else {
                            // post() queues the action on the UI thread's message queue, so it
                            // runs later instead of now against a zero-sized view.
                            piriMapView.post(new RecyclerResetRunnable(layoutAction, 1));
                        }
                        // Posted after any layout post above, and Handler posts run in order, so
                        // this update follows the frame layout in both paths.
                        piriMapView.post(new OverlayUpdateRunnable(0, piriMapView, overlayOfflineSelectBinding));
                        TextView cancelButton = overlayOfflineSelectBinding.offlineCancelBtn;
                        cancelButton.getClass();
                        PiriMapClickUtilKt.applyClickListener(cancelButton, new PiriMapViewClickListener(piriMapView, 0));
                        TextView downloadButton = overlayOfflineSelectBinding.offlineDownloadBtn;
                        downloadButton.getClass();
                        PiriMapClickUtilKt.applyClickListener(downloadButton, new OfflineDownloadClickListener(piriMapView, overlayOfflineSelectBinding, activity));
                        // Listeners are told the selection is visible only after the overlay and
                        // its buttons are wired.
                        Function1 function1 = piriMapView.onOfflineAreaSelectionVisibilityChanged;
                        if (function1 != null) {
                            function1.invoke(Boolean.TRUE);
                        }
                        PiriMapView.RasterSession rasterSession = piriMapView.rasterSession;
                        if (rasterSession != null) {
                            // Uses the view's current session field, which may be null, rather
                            // than this.session.
                            rasterSession.refreshOverlays();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3: {
                MapLibreMap mapLibreMap = this.session.mapLibreMap;
                if (mapLibreMap != null) {
                    // ZoomUpdate types 0 and 1 are MapLibre's zoom-in and zoom-out steps, animated
                    // over 300 ms. Without a map the request is ignored.
                    mapLibreMap.animateCamera(new CameraUpdateFactory.ZoomUpdate(0), 300);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MapLibreMap mapLibreMap = this.session.mapLibreMap;
                if (mapLibreMap != null) {
                    mapLibreMap.animateCamera(new CameraUpdateFactory.ZoomUpdate(1), 300);
                }
                return Unit.INSTANCE;
            }
            case 5:
                this.session.centerOnMyLocation();
                return Unit.INSTANCE;
            default:
                return this.session.getCameraCenter();
        }
    }
}
