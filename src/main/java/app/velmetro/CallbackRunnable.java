/*
 * Runnable that carries three untyped arguments and casts them, by the selector, to the types of
 * one of eight callback paths: three calls into nl and va, then MapLibre offline-region results.
 * Each map case first calls deactivate on the resources held for the operation, then hands the
 * result or error to the caller's callback, so the callback always runs after that cleanup. What
 * each field means depends on the selector. Objects that do not match the chosen case fail with
 * ClassCastException when run, not at construction.
 */
package app.velmetro;

import android.content.Context;

import com.github.cyvirel.pirimap.util.PiriOfflineMapManager$deleteRegion$1$onList$1;
import com.github.cyvirel.pirimap.util.PiriOfflineMapManager$downloadRegion$1;
import com.inmobi.media.nl;
import com.inmobi.media.va;
import com.inmobi.media.xi;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;
import org.maplibre.android.net.ConnectivityReceiver;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.storage.FileSource;

public final class CallbackRunnable implements Runnable {
   public final int selector;
   public final Object first;
   public final Object second;
   public final Object third;

   public CallbackRunnable(Object first, Object second, Object third, int selector) {
      this.selector = selector;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            // Here the three fields are a unified-id interface, a JSON payload and an Error,
            // passed to nl.b in that order.
            nl.b((InMobiUnifiedIdInterface)first, (JSONObject)second, (Error)third);
            break;
         case 1:
            va.a((va)first, (xi)second, (Context)third);
            break;
         case 2:
            va.a((va)first, (com.inmobi.media.h1_2)second, (Context)third);
            break;
         case 3: {
            OfflineManager manager = (OfflineManager)first;
            PiriOfflineMapManager$downloadRegion$1 callback = (PiriOfflineMapManager$downloadRegion$1)second;
            String error = (String)third;
            Context context = manager.c;
            // The connectivity receiver and file source for the manager's context are deactivated
            // before the error string reaches the download callback's errorCallback.
            ConnectivityReceiver.c(context).b();
            FileSource.b(context).deactivate();
            callback.errorCallback.invoke(error);
            break;
         }
         case 4: {
            OfflineManager manager = (OfflineManager)first;
            PiriOfflineMapManager$downloadRegion$1 callback = (PiriOfflineMapManager$downloadRegion$1)second;
            OfflineRegion region = (OfflineRegion)third;
            Context context = manager.c;
            ConnectivityReceiver.c(context).b();
            FileSource.b(context).deactivate();
            // Same cleanup as case 3, but on success the created region goes to callback.onCreate.
            callback.onCreate(region);
            break;
         }
         case 5: {
            OfflineManager manager = (OfflineManager)first;
            OfflineManager.ListOfflineRegionsCallback callback = (OfflineManager.ListOfflineRegionsCallback)second;
            OfflineRegion[] regions = (OfflineRegion[])third;
            // Both listing cases call deactivate on manager.a before calling the list callback,
            // with the regions on success (5) or the message on error (6).
            manager.a.deactivate();
            callback.onList(regions);
            break;
         }
         case 6: {
            OfflineManager manager = (OfflineManager)first;
            OfflineManager.ListOfflineRegionsCallback callback = (OfflineManager.ListOfflineRegionsCallback)second;
            String error = (String)third;
            manager.a.deactivate();
            callback.onError(error);
            break;
         }
         // Selectors 7 and above, and any negative value, reach this delete-error path, where
         // first is the region itself rather than a manager.
         default: {
            OfflineRegion region = (OfflineRegion)first;
            PiriOfflineMapManager$deleteRegion$1$onList$1 callback = (PiriOfflineMapManager$deleteRegion$1$onList$1)second;
            String error = (String)third;
            // region.d is cleared and region.b deactivated before the error is reported, so the
            // callback sees the region already released.
            region.d = false;
            region.b.deactivate();
            callback.onError(error);
         }
      }
   }
}
