package com.github.cyvirel.pirimap;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.pirimap.databinding.OverlayOfflineSelectBinding;
import com.github.cyvirel.pirimap.util.LocationResultHandler;
import com.github.cyvirel.pirimap.util.PiriMapOfflineSelectOverlayUtil;
import com.github.cyvirel.pirimap.util.PiriMapSystemInsetsUtil;
import com.github.cyvirel.pirimap.util.PiriOfflineMapManager;
import com.github.cyvirel.pirimap.util.PiriOfflineMapManager$downloadRegion$1;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Projection;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition;

/**
 * Download button of the offline area selector. It turns the on-screen selection frame into
 * geographic bounds and starts an offline tile download for them.
 */
public final class OfflineDownloadClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final OverlayOfflineSelectBinding binding;
    public final PiriMapView mapView;

    public OfflineDownloadClickListener(PiriMapView piriMapView, OverlayOfflineSelectBinding overlayOfflineSelectBinding, FragmentActivity fragmentActivity) {
        this.mapView = piriMapView;
        this.binding = overlayOfflineSelectBinding;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = PiriMapView.DEFAULT_FLAGS;
        MapLibreMap mapLibreMap = this.mapView.getMapLibreMap();
        // Without a map nothing happens, and the selection overlay stays as it is.
        if (mapLibreMap != null) {
            FragmentActivity fragmentActivity = this.activity;
            PiriMapView piriMapView = this.mapView;
            OverlayOfflineSelectBinding overlayOfflineSelectBinding = this.binding;
            Projection projection = mapLibreMap.c;
            View selectionFrame = overlayOfflineSelectBinding.selectionFrame;
            // The frame's edges are taken relative to its parent and projected as screen points.
            float left = selectionFrame.getLeft();
            float top = selectionFrame.getTop();
            float right = selectionFrame.getRight();
            float bottom = selectionFrame.getBottom();
            LatLng nwCorner = projection.a(new PointF(left, top));
            LatLng neCorner = projection.a(new PointF(right, top));
            LatLng swCorner = projection.a(new PointF(left, bottom));
            LatLng seCorner = projection.a(new PointF(right, bottom));
            // All four corners are projected because a rotated map does not keep the frame's top
            // edge at one latitude. Min and max over the four give a box covering the whole frame.
            Iterable corners = CollectionsKt.M(new LatLng[]{nwCorner, neCorner, swCorner, seCorner});

            // Bounding box around the four corners of the selection frame
            Iterator it = corners.iterator();
            if (!it.hasNext()) {
                okhttp3.a_2.y();
                return;
            }
            double south = ((LatLng) it.next()).b();
            while (it.hasNext()) {
                south = Math.min(south, ((LatLng) it.next()).b());
            }
            Iterator it2 = corners.iterator();
            if (!it2.hasNext()) {
                okhttp3.a_2.y();
                return;
            }
            double north = ((LatLng) it2.next()).b();
            while (it2.hasNext()) {
                north = Math.max(north, ((LatLng) it2.next()).b());
            }
            Iterator it3 = corners.iterator();
            if (!it3.hasNext()) {
                okhttp3.a_2.y();
                return;
            }
            double west = ((LatLng) it3.next()).c();
            while (it3.hasNext()) {
                west = Math.min(west, ((LatLng) it3.next()).c());
            }
            Iterator it4 = corners.iterator();
            if (!it4.hasNext()) {
                okhttp3.a_2.y();
                return;
            }
            double east = ((LatLng) it4.next()).c();
            while (it4.hasNext()) {
                east = Math.max(east, ((LatLng) it4.next()).c());
            }

            LatLngBounds.Companion.a(north, east, south, west);
            // Argument order is north, east, south, west.
            LatLngBounds bounds = new LatLngBounds(north, east, south, west);
            IndexedAction onNeedRedraw = new IndexedAction(piriMapView, 1);

            // The selection UI is hidden, and an indeterminate progress bar shows until progress
            // arrives.
            overlayOfflineSelectBinding.selectionFrame.setVisibility(View.GONE);
            overlayOfflineSelectBinding.offlineSelectHint.setVisibility(View.GONE);
            overlayOfflineSelectBinding.offlineActionBar.setVisibility(View.GONE);
            overlayOfflineSelectBinding.offlineDownloadProgressContainer.setVisibility(View.VISIBLE);
            overlayOfflineSelectBinding.offlineDownloadProgress.setIndeterminate(true);
            overlayOfflineSelectBinding.offlineDownloadPercent.setText("");

            PiriMapOfflineSelectOverlayUtil.applyInsets(piriMapView, overlayOfflineSelectBinding,
                    PiriMapSystemInsetsUtil.computeSystemInsets(piriMapView));

            PiriOfflineMapManager.loadRegions(fragmentActivity);

            // The name uses the current region count plus one, e.g. 3 saved regions give an area
            // numbered 4.
            String areaName = fragmentActivity.getString(R.string.piri_map_offline_area_name,
                    new Object[]{String.valueOf(((List) PiriOfflineMapManager.regions.getValue()).size() + 1)});

            LocationResultHandler onProgress = new LocationResultHandler(2, piriMapView, overlayOfflineSelectBinding);
            androidx.compose.foundation.gestures.e onComplete = new androidx.compose.foundation.gestures.e(piriMapView, fragmentActivity, onNeedRedraw, 9);
            androidx.compose.foundation.gestures.d onFailure = new androidx.compose.foundation.gestures.d(piriMapView, fragmentActivity, onNeedRedraw, 12);

            float density = fragmentActivity.getResources().getDisplayMetrics().density;

            // Tiles for zoom 1 to 15 are requested at the screen's density.
            OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(
                    "https://piri-map.local/offline-style.json",
                    bounds, 1.0, 15.0, density);

            // The area name travels as the region's metadata bytes.
            byte[] metadata = areaName.getBytes(Charsets.a);

            Context context = fragmentActivity;
            // Progress goes to onProgress. Completion and failure also get onNeedRedraw,
            // IndexedAction index 1, which hides the offline area selection.
            OfflineManager.d.a(context).a(definition, metadata, new PiriOfflineMapManager$downloadRegion$1(context, onProgress, onComplete, onFailure));
        }
    }
}
