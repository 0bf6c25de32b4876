/*
 * Deletes an offline map region when invoked with it. It first records the region's id in the
 * shared pending-deletion set, so a repeated request for the same region starts no second
 * deletion. The removal itself goes through MapLibre's region listing, which passes the stored
 * regions to a DeleteRegionListCallback that carries the id.
 */
package com.github.cyvirel.pirimap.dialog;

import android.content.Context;

import com.github.cyvirel.pirimap.data.model.PiriOfflineRegion;
import com.github.cyvirel.pirimap.util.PiriOfflineMapManager;
import com.github.cyvirel.pirimap.util.DeleteRegionListCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.maplibre.android.offline.OfflineManager;

public final class OfflineRegionDeleteCallback implements Function1 {
    public final PiriMapSettingsDialog settingsDialog;
    public OfflineRegionDeleteCallback(PiriMapSettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        PiriOfflineRegion region = (PiriOfflineRegion) obj;
        Context appContext = this.settingsDialog.activity;
        long regionId = region.getId();
        // No follow-up work is needed after a deletion here, so the completion hook does nothing.
        Function0<Unit> onDeleted = () -> Unit.INSTANCE;
        // Skip regions whose deletion has already been started
        if (PiriOfflineMapManager.INSTANCE.getPendingDeletions().add(regionId)) {
            // The application context outlives the dialog's activity, so the listing callback can
            // still use it after the dialog closes.
            Context applicationContext = appContext.getApplicationContext();
            // A fresh flag is made for each request and handed to the callback together with the
            // id.
            AtomicBoolean done = new AtomicBoolean(false);
            OfflineManager.getInstance(applicationContext).listOfflineRegions(new DeleteRegionListCallback(regionId, applicationContext, onDeleted, done));
        }
        return Unit.INSTANCE;
    }
}
