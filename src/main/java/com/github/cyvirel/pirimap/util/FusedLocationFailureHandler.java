/*
 * Serves two roles chosen by the mode field: as a task failure listener it recovers from a failed
 * last-location lookup, and as a window insets listener it re-lays out the offline selection
 * overlay. The two untyped fields are cast according to the role, so the constructor arguments
 * must match both the mode and the listener it is registered as. In finalize mode a failure ends
 * the lookup with a location built from the map-center fallback, or with null. In any other mode a
 * failure falls back to requesting the current location.
 */
package com.github.cyvirel.pirimap.util;

import android.location.Location;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.github.cyvirel.pirimap.PiriMapView;
import com.github.cyvirel.pirimap.databinding.OverlayOfflineSelectBinding;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

import org.maplibre.android.geometry.LatLng;

/**
 * 最終位置の取得失敗時に次段へ委譲する。オフライン選択オーバーレイのインセット適用も兼ねる。
 * <ul>
 *   <li>{@link #MODE_FINALIZE_FALLBACK}: フォールバック座標（なければ null）で callback を確定</li>
 *   <li>それ以外: {@link PiriMapLocationAccess#fetchCurrentLocation} で現在位置を取得</li>
 * </ul>
 */
public final class FusedLocationFailureHandler implements OnFailureListener, OnApplyWindowInsetsListener {
    private static final int MODE_FINALIZE_FALLBACK = 0;

    public final int mode;
    /**
     * Holds the map view for insets, the result callback in finalize mode, or the location client
     * in any other failure mode.
     */
    public final Object primary;
    /**
     * Holds the overlay binding for insets, the optional map-center LatLng in finalize mode, or
     * the result callback in any other failure mode.
     */
    public final Object secondary;

    public FusedLocationFailureHandler(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        PiriMapView mapView = (PiriMapView) primary;
        OverlayOfflineSelectBinding binding = (OverlayOfflineSelectBinding) secondary;
        PiriMapOfflineSelectOverlayUtil.layoutSelectionFrame(mapView, binding);
        PiriMapOfflineSelectOverlayUtil.applyInsets(
                mapView, binding, PiriMapSystemInsetsUtil.computeSystemInsets(mapView));
        // Returns the insets unchanged, so this listener does not consume them.
        return insets;
    }

    @Override
    public void onFailure(Exception e) {
        switch (mode) {
            case MODE_FINALIZE_FALLBACK -> {
                final Function1 callback = (Function1) primary;
                final LatLng mapCenterFallback = (LatLng) secondary;
                Log.e("PiriMapLocationAccess", "Fused last location failed", e);
                // Stays null when no fallback center was given, so the callback is told that no
                // location is known.
                Location loc = null;
                if (mapCenterFallback != null) {
                    // Only latitude and longitude are copied, and the provider name marks the
                    // location as a fallback rather than a device fix.
                    loc = new Location("piri_map_fallback");
                    loc.setLatitude(mapCenterFallback.getLatitude());
                    loc.setLongitude(mapCenterFallback.getLongitude());
                }
                callback.invoke(loc);
            }
            default -> {
                final FusedLocationProviderClient client = (FusedLocationProviderClient) primary;
                final Function1 callback = (Function1) secondary;
                Log.e("PiriMapLocationAccess", "Fused last location failed", e);
                // Passes the same callback on, so the caller's result comes from the
                // current-location request instead of from this failure.
                PiriMapLocationAccess.INSTANCE.fetchCurrentLocation(client, callback);
            }
        }
    }
}
