/*
 * Runnable that hands a stored AdMetaInfo and target to a2_2; selector 0 runs a2_2.b, and every
 * other value runs a2_2.a with the same two arguments.
 */
package app.velmetro;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.a2_2;

public final class AdInfoRunnable implements Runnable {
   public final int selector;
   public final a2_2 target;
   public final AdMetaInfo info;

   public AdInfoRunnable(a2_2 target, AdMetaInfo info, int selector) {
      this.selector = selector;
      this.target = target;
      this.info = info;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            a2_2.b(target, info);
            break;
         default:
            a2_2.a(target, info);
      }
   }
}
