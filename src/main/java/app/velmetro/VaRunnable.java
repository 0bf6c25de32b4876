/*
 * Runnable calling va.a, va.b, va.c or va.e on its stored target for selector 0, 1, 2 or any other
 * value.
 */
package app.velmetro;

import com.inmobi.media.va;

public final class VaRunnable implements Runnable {
   public final int selector;
   public final va target;

   public VaRunnable(va target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            va.a(target);
            break;
         case 1:
            va.b(target);
            break;
         case 2:
            va.c(target);
            break;
         // Selector 3, 4 or any negative value runs va.e.
         default:
            va.e(target);
      }
   }
}
