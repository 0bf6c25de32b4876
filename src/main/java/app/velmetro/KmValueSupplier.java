/*
 * A zero-argument function that returns one static km getter applied to the stored instance, with
 * the getter chosen by mode. Modes 0 to 13 map to fixed letters in no alphabetical order, and 14
 * or any other value falls through to km.h.
 */
package app.velmetro;

import com.inmobi.media.km;

import kotlin.jvm.functions.Function0;

/** Bridge Km getter. */
public final class KmValueSupplier implements Function0 {
    public final int mode;
    public final km source;

    public KmValueSupplier(km kmVar, int i) {
        this.mode = i;
        this.source = kmVar;
    }

    @Override
    public final Object invoke() {
        // The mode numbers are the only link between call sites and getters, so reordering these
        // cases changes what existing instances return; for example, mode 10 reaches km.a and mode
        // 0 reaches km.e.
        switch (this.mode) {
            case 0:
                return km.e(this.source);
            case 1:
                return km.b(this.source);
            case 2:
                return km.j(this.source);
            case 3:
                return km.n(this.source);
            case 4:
                return km.c(this.source);
            case 5:
                return km.k(this.source);
            case 6:
                return km.o(this.source);
            case 7:
                return km.l(this.source);
            case 8:
                return km.m(this.source);
            case 9:
                return km.i(this.source);
            case 10:
                return km.a(this.source);
            case 11:
                return km.f(this.source);
            case 12:
                return km.d(this.source);
            case 13:
                return km.g(this.source);
            default:
                return km.h(this.source);
        }
    }
}
