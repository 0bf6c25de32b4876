/*
 * A zero-argument function over a stored na: mode 0 calls the two-argument na.a with the fixed
 * text "IncompleteLogFinalizer", and any other mode calls the one-argument na.a.
 */
package app.velmetro;

import com.inmobi.media.na;

import kotlin.jvm.functions.Function0;

/** Bridge na getter. */
public final class NaValueSupplier implements Function0 {
    public final int mode;
    public final na source;

    public NaValueSupplier(na naVar, int i) {
        this.mode = i;
        this.source = naVar;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return na.a(this.source, "IncompleteLogFinalizer");
            default:
                return na.a(this.source);
        }
    }
}
