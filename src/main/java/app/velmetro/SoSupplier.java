/*
 * Function0 that returns so.a(target) when the selector is 0 and so.b(target) for any other
 * selector, recomputing it on each invoke.
 */
package app.velmetro;

import com.inmobi.media.so;

import kotlin.jvm.functions.Function0;

public final class SoSupplier implements Function0 {
   public final int selector;
   public final so target;

   public SoSupplier(so target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (selector) {
         case 0:
            return so.a(target);
         default:
            return so.b(target);
      }
   }
}
