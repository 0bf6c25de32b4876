/*
 * Runnable that gives its stored target and map to cl.b when the selector is 0, and to cl.a for
 * any other selector.
 */
package app.velmetro;

import com.inmobi.media.cl;

import java.util.HashMap;
import java.util.Map;

public final class MapRunnable implements Runnable {
   public final int selector;
   public final cl target;
   /**
    * Declared as Map, but the constructor only accepts a HashMap, so the stored value is always a
    * HashMap.
    */
   public final Map map;

   public MapRunnable(cl target, HashMap map, int selector) {
      this.selector = selector;
      this.target = target;
      this.map = map;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            cl.b(target, map);
            break;
         default:
            cl.a(target, map);
      }
   }
}
