/*
 * A zero-argument function that returns m1.d for mode 0, m1.e for mode 1 and m1.a for any other
 * mode, each applied to the stored instance and returned as an Object.
 */
package app.velmetro;

import com.inmobi.media.m1;

import kotlin.jvm.functions.Function0;

/** Bridge m1 getter. */
public final class M1ValueSupplier implements Function0 {
    public final int mode;
    public final m1 source;

    public M1ValueSupplier(m1 m1Var, int i) {
        this.mode = i;
        this.source = m1Var;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return m1.d(this.source);
            case 1:
                return m1.e(this.source);
            default:
                return m1.a(this.source);
        }
    }
}
