/*
 * Function0 with no captured state that returns the result of one no-argument static call, chosen
 * by the selector from thirty paths. The selector is final, so one instance always makes the same
 * call. Nothing is cached: each invoke calls the method again. The result comes back as Object,
 * and callers must cast it to what the chosen method produces.
 */
package app.velmetro;

import com.inmobi.media.F5;
import com.inmobi.media.G9;
import com.inmobi.media.La;
import com.inmobi.media.Lb;
import com.inmobi.media.Mc;
import com.inmobi.media.Mh;
import com.inmobi.media.Oi;
import com.inmobi.media.P2;
import com.inmobi.media.S4;
import com.inmobi.media.Ve;
import com.inmobi.media.Yc;
import com.inmobi.media.aa;
import com.inmobi.media.bp;
import com.inmobi.media.dp;
import com.inmobi.media.fh;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
   public final int selector;

   public ConstantSupplier(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      // For example, selector 15 returns Ve.e(), while 29, 100 or any negative selector falls to
      // the default and returns fh.f().
      switch (selector) {
         case 0:
            return F5.c();
         case 1:
            return F5.a();
         case 2:
            return F5.D();
         case 3:
            return F5.d();
         case 4:
            return F5.b();
         case 5:
            return G9.b();
         case 6:
            return La.a();
         case 7:
            return Lb.a();
         case 8:
            return Mc.d();
         case 9:
            return Mc.b();
         case 10:
            // Selectors 5 to 22 each call a different class or method; only F5, Mc and Ve are
            // reached from more than one selector.
            return Mh.a();
         case 11:
            return Oi.a();
         case 12:
            return P2.b();
         case 13:
            return S4.b();
         case 14:
            return Ve.a();
         case 15:
            return Ve.e();
         case 16:
            return Ve.d();
         case 17:
            return Ve.i();
         case 18:
            return Ve.b();
         case 19:
            return Ve.c();
         case 20:
            return Ve.f();
         case 21:
            return Ve.g();
         case 22:
            return Ve.h();
         case 23:
            return Yc.a();
         case 24:
            return aa.b();
         case 25:
            return bp.a();
         case 26:
            return dp.a();
         case 27:
            return com.inmobi.media.e.a();
         case 28:
            return fh.a();
         default:
            return fh.f();
      }
   }
}
