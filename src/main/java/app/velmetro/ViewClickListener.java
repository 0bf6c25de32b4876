/*
 * Click listener that passes its stored owner and the clicked view to oe.a when the selector is 0,
 * and to oe.b otherwise.
 */
package app.velmetro;

import android.view.View;

import com.inmobi.media.oe;

public final class ViewClickListener implements View.OnClickListener {
   public final int selector;
   public final oe owner;

   public ViewClickListener(oe owner, int selector) {
      this.selector = selector;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (selector) {
         case 0:
            oe.a(owner, view);
            break;
         default:
            oe.b(owner, view);
      }
   }
}
