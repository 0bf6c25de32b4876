/*
 * Runnable passing its stored target and value to Ha.c, Ha.b or Ha.a, chosen by the selector.
 */
package app.velmetro;

import com.inmobi.media.Ha;

public final class StringRunnable implements Runnable {
   public final int selector;
   public final Ha target;
   public final String value;

   public StringRunnable(Ha target, String value, int selector) {
      this.selector = selector;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      // The order runs against the letters: 0 runs Ha.c, 1 runs Ha.b, and any other value runs
      // Ha.a.
      switch (selector) {
         case 0:
            Ha.c(target, value);
            break;
         case 1:
            Ha.b(target, value);
            break;
         default:
            Ha.a(target, value);
      }
   }
}
