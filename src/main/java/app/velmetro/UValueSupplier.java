/*
 * A zero-argument function that returns U.c of the stored instance in mode 0 and U.b of it for
 * every other mode.
 */
package app.velmetro;

import com.inmobi.media.U;

import kotlin.jvm.functions.Function0;

/** Bridge U getter. */
public final class UValueSupplier implements Function0 {
    public final int mode;
    public final U source;

    public UValueSupplier(U u, int i) {
        this.mode = i;
        this.source = u;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return U.c(this.source);
            default:
                return U.b(this.source);
        }
    }
}
