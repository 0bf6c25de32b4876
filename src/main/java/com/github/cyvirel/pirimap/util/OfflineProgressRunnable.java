/*
 * Shows an offline download progress fraction on the overlay's progress bar and percent label. The
 * bar switches from indeterminate to determinate on the first positive value.
 */
package com.github.cyvirel.pirimap.util;

import com.github.cyvirel.pirimap.databinding.OverlayOfflineSelectBinding;

import kotlin.ranges.RangesKt;

public final class OfflineProgressRunnable implements Runnable {
    public final OverlayOfflineSelectBinding binding;
    public final float progress;

    public OfflineProgressRunnable(OverlayOfflineSelectBinding binding, float progress) {
        this.binding = binding;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (progress <= 0f) {
            return;
        }
        // For example, 0.004 gives 0, which is raised to 1, and 1.2 gives 120, which is capped at
        // 100. Zero or negative values return above and leave the bar indeterminate.
        int p = (int) (progress * 100f);
        p = RangesKt.coerceIn(p, 1, 100);
        OverlayOfflineSelectBinding overlay = binding;
        if (overlay.offlineDownloadProgress.isIndeterminate()) {
            overlay.offlineDownloadProgress.setIndeterminate(false);
        }
        overlay.offlineDownloadProgress.setProgressCompat(p, true);
        overlay.offlineDownloadPercent.setText(p + "%");
    }
}
