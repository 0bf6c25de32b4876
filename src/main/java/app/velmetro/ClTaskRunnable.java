/*
 * Runnable calling cl.b, cl.c or cl.a on its stored target; selectors 0 and 1 pick the first two,
 * and any other value picks cl.a.
 */
package app.velmetro;

import com.inmobi.media.cl;

public final class ClTaskRunnable implements Runnable {
   public final int selector;
   public final cl target;

   public ClTaskRunnable(cl target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            cl.b(target);
            break;
         case 1:
            cl.c(target);
            break;
         default:
            cl.a(target);
      }
   }
}
