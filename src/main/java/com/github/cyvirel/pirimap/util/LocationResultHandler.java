/*
 * Receives one value and routes it by mode: a last-known location, a location that may need a
 * map-center fallback, or an offline download progress fraction. In the first mode a null location
 * starts a fresh current-location request through the given client. The second mode never requests
 * again and ends with the location, the fallback or null. The third mode posts the progress to the
 * map view, so the overlay update runs on the view's thread. Every branch returns Unit.
 */
package com.github.cyvirel.pirimap.util;

import android.location.Location;

import com.github.cyvirel.pirimap.PiriMapView;
import com.github.cyvirel.pirimap.databinding.OverlayOfflineSelectBinding;
import com.google.android.gms.location.FusedLocationProviderClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.maplibre.android.geometry.LatLng;

/**
 * 位置取得結果やオフライン進捗を受け取るハンドラ。
 * <ul>
 *   <li>{@link #MODE_TO_CALLBACK}: 位置があれば callback へ、null なら現在位置を取得し直す</li>
 *   <li>{@link #MODE_FALLBACK_THEN_CALLBACK}: 位置が null ならフォールバック座標、それもなければ null を callback へ</li>
 *   <li>それ以外: 進捗 float をオフライン選択オーバーレイに反映</li>
 * </ul>
 */
public final class LocationResultHandler implements Function1 {
    private static final int MODE_TO_CALLBACK = 0;
    private static final int MODE_FALLBACK_THEN_CALLBACK = 1;

    public final int mode;
    public final Object primary;
    public final Object secondary;

    public LocationResultHandler(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object invoke(Object p1) {
        return switch (mode) {
            case MODE_TO_CALLBACK -> {
                final Function1 locationCallback = (Function1) primary;
                final FusedLocationProviderClient client = (FusedLocationProviderClient) secondary;
                // A non-null result ends the chain here, while null hands the same callback to a
                // current-location request.
                final Location location = (Location) p1;
                if (location != null) {
                    locationCallback.invoke(location);
                } else {
                    PiriMapLocationAccess.INSTANCE.fetchCurrentLocation(client, locationCallback);
                }
                yield Unit.INSTANCE;
            }
            case MODE_FALLBACK_THEN_CALLBACK -> {
                final Function1 locationCallback = (Function1) primary;
                final LatLng mapCenterFallback = (LatLng) secondary;
                final Location location = (Location) p1;
                if (location != null) {
                    locationCallback.invoke(location);
                } else if (mapCenterFallback != null) {
                    // For example, with a null location and a fallback of 35.0, 139.0, the
                    // callback gets a fallback-provider Location with those coordinates.
                    final Location loc = new Location("piri_map_fallback");
                    loc.setLatitude(mapCenterFallback.getLatitude());
                    loc.setLongitude(mapCenterFallback.getLongitude());
                    locationCallback.invoke(loc);
                } else {
                    locationCallback.invoke(null);
                }
                yield Unit.INSTANCE;
            }
            default -> {
                final PiriMapView mapView = (PiriMapView) primary;
                final OverlayOfflineSelectBinding binding = (OverlayOfflineSelectBinding) secondary;
                // p1 must be a boxed Float here, because a null or a value of another type fails
                // the unboxing cast.
                final float progress = (Float) p1;
                // Posting defers the overlay update to the view's thread instead of running it on
                // the caller's thread.
                mapView.post(new OfflineProgressRunnable(binding, progress));
                yield Unit.INSTANCE;
            }
        };
    }
}
