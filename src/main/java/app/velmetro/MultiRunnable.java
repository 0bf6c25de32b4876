/*
 * Runnable holding two untyped arguments whose types depend on the selector, covering thirteen
 * separate deferred calls. Selectors 0 to 8 pass both arguments to static methods in com.inmobi
 * classes, and 9 to 11 finish MapLibre offline-region work. Every other value calls
 * MetadataViewObserver.a with a view and an observer. Arguments that do not match the chosen case
 * fail with ClassCastException when run, not at construction.
 */
package app.velmetro;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.lang.reflect.Method;

import com.facebook.appevents.aam.MetadataViewObserver;
import com.github.cyvirel.pirimap.util.PiriOfflineMapManager$deleteRegion$1$onList$1;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Fk;
import com.inmobi.media.Z1;
import com.inmobi.media.Z2;
import com.inmobi.media.cl;
import com.inmobi.media.ik;
import com.inmobi.media.q3;
import com.inmobi.media.vh;
import com.inmobi.media.wh;
import com.inmobi.media.xi;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import kotlin.jvm.functions.Function1;

import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

public final class MultiRunnable implements Runnable {
   public final int selector;
   public final Object first;
   public final Object second;

   /**
    * Unlike the other dispatch classes in this package, the selector comes first in the parameter
    * list.
    */
   public MultiRunnable(int selector, Object first, Object second) {
      this.selector = selector;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            // Cases 0 and 1 both call cl.a on the same kind of target; the runtime type of second
            // (Z1 or AdMetaInfo) decides which overload the selector reaches.
            cl.a((cl)first, (Z1)second);
            break;
         case 1:
            cl.a((cl)first, (AdMetaInfo)second);
            break;
         case 2:
            ik.a((Intent)first, (Context)second);
            break;
         case 3:
            com.inmobi.media.m1.a((com.inmobi.media.m1)first, (xi)second);
            break;
         case 4:
            com.inmobi.media.m1.a((com.inmobi.media.m1)first, (Fk)second);
            break;
         case 5:
            q3.a((Z2)first, (q3)second);
            break;
         case 6:
            wh.a((Function1)first, (vh)second);
            break;
         case 7:
            xi.d((xi)first, (String)second);
            break;
         case 8:
            InMobiSdk.b((SdkInitializationListener)first, (String)second);
            break;
         case 9: {
            OfflineRegion region = (OfflineRegion)first;
            PiriOfflineMapManager$deleteRegion$1$onList$1 callback = (PiriOfflineMapManager$deleteRegion$1$onList$1)second;
            // region.b is deactivated before onDelete runs, and the region's declared finalize
            // method is run only after the callback returns.
            region.b.deactivate();
            callback.onDelete();
            try {
               Method finalizer = OfflineRegion.class.getDeclaredMethod("finalize");
               finalizer.setAccessible(true);
               finalizer.invoke(region);
            } catch (ReflectiveOperationException e) {
               // Any reflection failure, such as finalize not being found on OfflineRegion, is
               // wrapped and rethrown as a RuntimeException.
               throw new RuntimeException(e);
            }
            break;
         }
         case 10: {
            OfflineRegion.OfflineRegionObserver observer = (OfflineRegion.OfflineRegionObserver)first;
            OfflineRegionError error = (OfflineRegionError)second;
            // A null observer drops the error without any report; case 11 treats status changes
            // the same way.
            if (observer != null) {
               observer.onError(error);
            }
            break;
         }
         case 11: {
            OfflineRegion.OfflineRegionObserver observer = (OfflineRegion.OfflineRegionObserver)first;
            OfflineRegionStatus status = (OfflineRegionStatus)second;
            if (observer != null) {
               observer.onStatusChanged(status);
            }
            break;
         }
         default:
            // The default covers selector 12 and any other unlisted value, where first must be a
            // View and second the observer.
            MetadataViewObserver.a((View)first, (MetadataViewObserver)second);
      }
   }
}
