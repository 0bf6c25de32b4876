/*
 * A zero-argument function that asks one of four static predicates about the stored Zc, chosen by
 * mode: Aj.a for 0, Lc.a for 1, V5.a for 2 and g3.a for any other value.
 */
package app.velmetro;

import com.inmobi.media.Aj;
import com.inmobi.media.Lc;
import com.inmobi.media.V5;
import com.inmobi.media.Zc;
import com.inmobi.media.g3;

import kotlin.jvm.functions.Function0;

/** Bridge Zc predicate. */
public final class ZcBooleanSupplier implements Function0 {
    public final int mode;
    public final Zc source;

    public ZcBooleanSupplier(Zc zc, int i) {
        this.mode = i;
        this.source = zc;
    }

    @Override
    public final Object invoke() {
        boolean a;
        switch (this.mode) {
            case 0:
                a = Aj.a(this.source);
                break;
            case 1:
                a = Lc.a(this.source);
                break;
            case 2:
                a = V5.a(this.source);
                break;
            default:
                a = g3.a(this.source);
                break;
        }
        // The primitive result is boxed because Function0 returns an Object, so callers receive a
        // Boolean.
        return Boolean.valueOf(a);
    }
}
