/*
 * Starts an offline map download for the area inside the on-screen selection frame when its button
 * is clicked. The frame's four screen corners are projected to coordinates and reduced to a
 * bounding box. The selection UI is swapped for an indeterminate progress view, and a tile-pyramid
 * region for zoom 1 to 15 is created through MapLibre's OfflineManager, with a numbered area name
 * as its metadata. Completion and failure both post their work to the view's thread, and failure
 * shows a toast and then hides the selection. Nothing happens while the map view has no map.
 */
package com.github.cyvirel.pirimap;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.pirimap.databinding.OverlayOfflineSelectBinding;
import com.github.cyvirel.pirimap.util.LocationResultHandler;
import com.github.cyvirel.pirimap.util.PiriMapOfflineSelectOverlayUtil;
import com.github.cyvirel.pirimap.util.PiriMapSystemInsetsUtil;
import com.github.cyvirel.pirimap.util.PiriOfflineMapManager;
import com.github.cyvirel.pirimap.util.DownloadRegionCreateCallback;
import com.github.cyvirel.pirimap.util.OverlayUpdateRunnable;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Projection;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition;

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
        MapLibreMap mapLibreMap = this.mapView.getMapLibreMap();
        if (mapLibreMap != null) {
            FragmentActivity fragmentActivity = this.activity;
            PiriMapView piriMapView = this.mapView;
            OverlayOfflineSelectBinding overlayOfflineSelectBinding = this.binding;
            Projection projection = mapLibreMap.getProjection();
            View selectionFrame = overlayOfflineSelectBinding.selectionFrame;
            // The frame's edges are relative to its parent and are used directly as the map's
            // screen points.
            float left = selectionFrame.getLeft();
            float top = selectionFrame.getTop();
            float right = selectionFrame.getRight();
            float bottom = selectionFrame.getBottom();
            LatLng nwCorner = projection.fromScreenLocation(new PointF(left, top));
            LatLng neCorner = projection.fromScreenLocation(new PointF(right, top));
            LatLng swCorner = projection.fromScreenLocation(new PointF(left, bottom));
            LatLng seCorner = projection.fromScreenLocation(new PointF(right, bottom));
            // All four corners are projected because a rotated or tilted camera can map the screen
            // rectangle to a skewed area, so no single pair of corners gives the extremes.
            Iterable corners = CollectionsKt.listOf(new LatLng[]{nwCorner, neCorner, swCorner, seCorner});

            // Bounding box around the four corners of the selection frame
            Iterator it = corners.iterator();
            // The list always holds four corners, so these empty checks cannot throw here.
            if (!it.hasNext()) {
                throw new java.util.NoSuchElementException();
            }
            double south = ((LatLng) it.next()).getLatitude();
            while (it.hasNext()) {
                south = Math.min(south, ((LatLng) it.next()).getLatitude());
            }
            Iterator it2 = corners.iterator();
            if (!it2.hasNext()) {
                throw new java.util.NoSuchElementException();
            }
            double north = ((LatLng) it2.next()).getLatitude();
            while (it2.hasNext()) {
                north = Math.max(north, ((LatLng) it2.next()).getLatitude());
            }
            Iterator it3 = corners.iterator();
            if (!it3.hasNext()) {
                throw new java.util.NoSuchElementException();
            }
            double west = ((LatLng) it3.next()).getLongitude();
            while (it3.hasNext()) {
                west = Math.min(west, ((LatLng) it3.next()).getLongitude());
            }
            Iterator it4 = corners.iterator();
            if (!it4.hasNext()) {
                throw new java.util.NoSuchElementException();
            }
            double east = ((LatLng) it4.next()).getLongitude();
            while (it4.hasNext()) {
                east = Math.max(east, ((LatLng) it4.next()).getLongitude());
            }

            // For example, latitudes 48.1, 48.1, 47.9, 47.9 and longitudes 11.4, 11.6, 11.4, 11.6
            // give north 48.1, east 11.6, south 47.9, west 11.4, which is the argument order
            // LatLngBounds takes.
            LatLngBounds bounds = new LatLngBounds(north, east, south, west);
            // Index 1 makes the action hide the offline-area selection, which the completion and
            // failure paths use.
            IndexedAction onNeedRedraw = new IndexedAction(piriMapView, 1);

            // The selection controls are hidden, and the progress block is shown in indeterminate
            // mode with an empty percent label until progress arrives.
            overlayOfflineSelectBinding.selectionFrame.setVisibility(View.GONE);
            overlayOfflineSelectBinding.offlineSelectHint.setVisibility(View.GONE);
            overlayOfflineSelectBinding.offlineActionBar.setVisibility(View.GONE);
            overlayOfflineSelectBinding.offlineDownloadProgressContainer.setVisibility(View.VISIBLE);
            overlayOfflineSelectBinding.offlineDownloadProgress.setIndeterminate(true);
            overlayOfflineSelectBinding.offlineDownloadPercent.setText("");

            PiriMapOfflineSelectOverlayUtil.applyInsets(piriMapView, overlayOfflineSelectBinding,
                    PiriMapSystemInsetsUtil.computeSystemInsets(piriMapView));

            PiriOfflineMapManager.INSTANCE.loadRegions(fragmentActivity);

            // The area number is one more than the size of the region list read after loadRegions,
            // so 2 regions give "3".
            String areaName = fragmentActivity.getString(R.string.piri_map_offline_area_name,
                    new Object[]{String.valueOf(((List) PiriOfflineMapManager.INSTANCE.getRegions().getValue()).size() + 1)});

            // Progress updates go to a handler built with the map view and the overlay binding.
            LocationResultHandler onProgress = new LocationResultHandler(2, piriMapView, overlayOfflineSelectBinding);
            // Completion is posted to the view so that the follow-up runs on the UI thread,
            // whichever thread the download callback arrives on.
            Function0<Unit> onComplete = () -> {
                piriMapView.post(new OverlayUpdateRunnable(1, fragmentActivity, onNeedRedraw));
                return Unit.INSTANCE;
            };
            // Failure is posted the same way, showing the message as a long toast before hiding
            // the selection.
            Function1<String, Unit> onFailure = message -> {
                piriMapView.post(() -> {
                    Toast.makeText(fragmentActivity, message, Toast.LENGTH_LONG).show();
                    onNeedRedraw.invoke();
                });
                return Unit.INSTANCE;
            };

            // Screen density sets the pixel ratio of the tiles to fetch.
            float density = fragmentActivity.getResources().getDisplayMetrics().density;

            // The region covers the selected bounds from zoom 1 to 15 and uses the fixed offline
            // style address as its style.
            OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(
                    "https://piri-map.local/offline-style.json",
                    bounds, 1.0, 15.0, density);

            // The area name is stored as UTF-8 bytes in the region's metadata.
            byte[] metadata = areaName.getBytes(Charsets.UTF_8);

            Context context = fragmentActivity;
            // The activity serves as the context, and the creation callback receives all three
            // handlers for the download that follows.
            OfflineManager.getInstance(context).createOfflineRegion(definition, metadata, new DownloadRegionCreateCallback(context, onProgress, onComplete, onFailure));
        }
    }
}
