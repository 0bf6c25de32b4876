/*
 * Runnable that passes its stored target, flag and text to Ha.a when the selector is 0, and to
 * Ha.b for any other selector.
 */
package app.velmetro;

import com.inmobi.media.Ha;

public final class FlaggedStringRunnable implements Runnable {
   public final int selector;
   public final Ha target;
   public final boolean flag;
   public final String text;

   public FlaggedStringRunnable(Ha target, boolean flag, String text, int selector) {
      this.selector = selector;
      this.target = target;
      this.flag = flag;
      this.text = text;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            // Both branches forward flag and text unchanged and in the same order; only the called
            // method differs.
            Ha.a(target, flag, text);
            break;
         default:
            Ha.b(target, flag, text);
      }
   }
}
