/*
 * Runnable that calls one of six Ha methods with the stored target and both strings, always in the
 * order first, second.
 */
package app.velmetro;

import com.inmobi.media.Ha;

public final class TwoStringRunnable implements Runnable {
   public final int selector;
   public final Ha target;
   public final String first;
   public final String second;

   public TwoStringRunnable(Ha target, String first, String second, int selector) {
      this.selector = selector;
      this.target = target;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      // Selectors map 0 to Ha.a, 1 to Ha.e, 2 to Ha.b, 3 to Ha.d and 4 to Ha.f; 5 and any other
      // value reach Ha.c.
      switch (selector) {
         case 0:
            Ha.a(target, first, second);
            break;
         case 1:
            Ha.e(target, first, second);
            break;
         case 2:
            Ha.b(target, first, second);
            break;
         case 3:
            Ha.d(target, first, second);
            break;
         case 4:
            Ha.f(target, first, second);
            break;
         default:
            Ha.c(target, first, second);
      }
   }
}
