/*
 * Runnable that calls Ha.b, Ha.c or Ha.a on its stored target for selector 0, 1 or any other
 * value, such as 2 or -1.
 */
package app.velmetro;

import com.inmobi.media.Ha;

public final class ActionRunnable implements Runnable {
   public final int selector;
   public final Ha target;

   public ActionRunnable(Ha target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            Ha.b(target);
            break;
         case 1:
            Ha.c(target);
            break;
         default:
            Ha.a(target);
      }
   }
}
