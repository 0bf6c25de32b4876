/*
 * Returns Ah.a applied to the stored Ah and the argument. Mode 0 casts the argument to nh and any
 * other mode casts it to vh, so the cast picks which Ah.a overload runs, and a wrong type fails
 * with ClassCastException.
 */
package app.velmetro;

import com.inmobi.media.Ah;
import com.inmobi.media.nh;
import com.inmobi.media.vh;

import kotlin.jvm.functions.Function1;

/** Bridge Ah result selection. */
public final class AhResultFunction implements Function1 {
    public final int mode;
    public final Ah source;

    public AhResultFunction(Ah ah, int i) {
        this.mode = i;
        this.source = ah;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return Ah.a(this.source, (nh) obj);
            default:
                return Ah.a(this.source, (vh) obj);
        }
    }
}
