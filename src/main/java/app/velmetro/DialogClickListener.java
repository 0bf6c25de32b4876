/*
 * Dialog button listener that passes its stored JsResult, the dialog and the clicked button index
 * to bi.a, bi.b or bi.c, chosen by the selector.
 */
package app.velmetro;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.bi;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int selector;
   public final JsResult result;

   public DialogClickListener(JsResult result, int selector) {
      this.selector = selector;
      this.result = result;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Selectors 0 and 1 pick bi.a and bi.b; every other value, such as 2, picks bi.c.
      switch (selector) {
         case 0:
            bi.a(result, dialog, which);
            break;
         case 1:
            bi.b(result, dialog, which);
            break;
         default:
            bi.c(result, dialog, which);
      }
   }
}
