/*
 * Casts its argument to InMobiNative and passes it, with the stored Uc, to one of eight static Uc
 * methods chosen by mode: e, d, c, f, g, h and b for modes 0 to 6, and a for 7 or any other value.
 * A non-InMobiNative argument fails with ClassCastException before any Uc method runs.
 */
package app.velmetro;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Uc;

import kotlin.jvm.functions.Function1;

/** Bridge Uc result selection. */
public final class UcResultFunction implements Function1 {
    public final int mode;
    public final Uc source;

    public UcResultFunction(Uc uc, int i) {
        this.mode = i;
        this.source = uc;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return Uc.e(this.source, (InMobiNative) obj);
            case 1:
                return Uc.d(this.source, (InMobiNative) obj);
            case 2:
                return Uc.c(this.source, (InMobiNative) obj);
            case 3:
                return Uc.f(this.source, (InMobiNative) obj);
            case 4:
                return Uc.g(this.source, (InMobiNative) obj);
            case 5:
                return Uc.h(this.source, (InMobiNative) obj);
            case 6:
                return Uc.b(this.source, (InMobiNative) obj);
            default:
                return Uc.a(this.source, (InMobiNative) obj);
        }
    }
}
