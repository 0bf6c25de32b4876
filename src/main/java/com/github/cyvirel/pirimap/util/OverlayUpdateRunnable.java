/*
 * Runs one of two deferred UI actions chosen by mode. One re-lays out the offline selection frame
 * with the current system insets. The other shows the download-complete toast and then invokes a
 * completion action. The primary and secondary fields are cast to the types that the mode expects.
 */
package com.github.cyvirel.pirimap.util;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.github.cyvirel.pirimap.IndexedAction;
import com.github.cyvirel.pirimap.PiriMapView;
import com.github.cyvirel.pirimap.R;
import com.github.cyvirel.pirimap.databinding.OverlayOfflineSelectBinding;

/**
 * オーバーレイ帯の再レイアウト ({@link #MODE_SELECT_FRAME}) またはダウンロード完了 Toast + コールバック。
 */
public final class OverlayUpdateRunnable implements Runnable {
    private static final int MODE_SELECT_FRAME = 0;

    public final int mode;
    public final Object primary;
    public final Object secondary;

    public OverlayUpdateRunnable(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void run() {
        switch (mode) {
            case MODE_SELECT_FRAME -> {
                final PiriMapView mapView = (PiriMapView) primary;
                final OverlayOfflineSelectBinding binding = (OverlayOfflineSelectBinding) secondary;
                PiriMapOfflineSelectOverlayUtil.layoutSelectionFrame(mapView, binding);
                PiriMapOfflineSelectOverlayUtil.applyInsets(
                        mapView, binding, PiriMapSystemInsetsUtil.computeSystemInsets(mapView));
                // After applying the computed insets directly, it asks the map view to dispatch
                // insets again, so any insets listeners on it run again with fresh values.
                ViewCompat.requestApplyInsets(mapView);
            }
            default -> {
                final Context appContext = (Context) primary;
                final IndexedAction onComplete = (IndexedAction) secondary;
                Toast.makeText(
                        appContext,
                        R.string.piri_map_offline_download_complete,
                        Toast.LENGTH_SHORT).show();
                // The completion action runs after the toast is queued, on the same thread as this
                // runnable.
                onComplete.invoke();
            }
        }
    }
}
