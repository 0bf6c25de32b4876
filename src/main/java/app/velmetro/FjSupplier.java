/*
 * Function0 that returns the result of one of nineteen Fj static methods applied to the stored
 * target, picked by the selector.
 */
package app.velmetro;

import com.inmobi.media.Fj;

import kotlin.jvm.functions.Function0;

public final class FjSupplier implements Function0 {
   public final int selector;
   public final Fj target;

   public FjSupplier(Fj target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Selector order does not follow the method letters: 0 and 1 map to Fj.a and Fj.b, 2 to 9
      // map to Fj.l through Fj.s, 10 to 17 map to Fj.c through Fj.j, and anything else, such as 18
      // or -1, maps to Fj.k.
      switch (selector) {
         case 0:
            return Fj.a(target);
         case 1:
            return Fj.b(target);
         case 2:
            return Fj.l(target);
         case 3:
            return Fj.m(target);
         case 4:
            return Fj.n(target);
         case 5:
            return Fj.o(target);
         case 6:
            return Fj.p(target);
         case 7:
            return Fj.q(target);
         case 8:
            return Fj.r(target);
         case 9:
            return Fj.s(target);
         case 10:
            return Fj.c(target);
         case 11:
            return Fj.d(target);
         case 12:
            return Fj.e(target);
         case 13:
            return Fj.f(target);
         case 14:
            return Fj.g(target);
         case 15:
            return Fj.h(target);
         case 16:
            return Fj.i(target);
         case 17:
            return Fj.j(target);
         default:
            return Fj.k(target);
      }
   }
}
