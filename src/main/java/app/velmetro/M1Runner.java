/*
 * Calls m1.c on the stored instance in mode 0 and m1.b for every other mode, returning nothing.
 */
package app.velmetro;

import com.inmobi.media.m1;

/** Run m1 work. */
public final class M1Runner implements Runnable {
    public final int mode;
    public final m1 source;

    public M1Runner(m1 m1Var, int i) {
        this.mode = i;
        this.source = m1Var;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                m1.c(this.source);
                return;
            default:
                m1.b(this.source);
                return;
        }
    }
}
