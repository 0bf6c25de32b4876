/*
 * Dialog button listener that forwards a WebView geolocation permission callback and its origin,
 * with the dialog and the clicked button, to bi.a when the selector is 0 and to bi.b otherwise.
 */
package app.velmetro;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.bi;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {
   public final int selector;
   public final GeolocationPermissions.Callback callback;
   /**
    * This is the web origin the stored Callback refers to; both are passed on exactly as given to
    * the constructor.
    */
   public final String origin;

   public GeoPermissionClickListener(GeolocationPermissions.Callback callback, String origin, int selector) {
      this.selector = selector;
      this.callback = callback;
      this.origin = origin;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (selector) {
         case 0:
            bi.a(callback, origin, dialog, which);
            break;
         default:
            bi.b(callback, origin, dialog, which);
      }
   }
}
