/*
 * Passes a stored callback and Ah instance to one of three static methods chosen by mode: 0 calls
 * Ah.b, 1 calls Ah.a, and every other value calls wh.a. All three receive the callback first and
 * the Ah instance second, and nothing is returned or checked here.
 */
package app.velmetro;

import com.inmobi.media.Ah;
import com.inmobi.media.wh;

import kotlin.jvm.functions.Function1;

/** Execute billing action callback. */
public final class AhActionRunner implements Runnable {
    public final int mode;
    public final Ah source;
    public final Function1 action;

    public AhActionRunner(int i, Ah ah, Function1 function1) {
        this.mode = i;
        this.source = ah;
        this.action = function1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Ah.b(this.action, this.source);
                return;
            case 1:
                Ah.a(this.action, this.source);
                return;
            default:
                wh.a(this.action, this.source);
                return;
        }
    }
}
