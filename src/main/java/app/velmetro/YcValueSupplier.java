/*
 * A zero-argument function that returns Yc.c, Yc.e, Yc.b or Yc.a of the stored instance for modes
 * 0 to 3, and Yc.d for 4 or any other value. The mode numbers follow no letter order, so call
 * sites depend on this exact mapping.
 */
package app.velmetro;

import com.inmobi.media.Yc;

import kotlin.jvm.functions.Function0;

/** Bridge Yc getter. */
public final class YcValueSupplier implements Function0 {
    public final int mode;
    public final Yc source;

    public YcValueSupplier(Yc yc, int i) {
        this.mode = i;
        this.source = yc;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Yc.c(this.source);
            case 1:
                return Yc.e(this.source);
            case 2:
                return Yc.b(this.source);
            case 3:
                return Yc.a(this.source);
            default:
                return Yc.d(this.source);
        }
    }
}
