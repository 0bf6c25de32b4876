/*
 * Holds four references and, when run, passes them in constructor order to Ei.b in mode 0 or Ei.a
 * in any other mode. It makes no checks of its own, so null fields reach the target unchanged.
 */
package app.velmetro;

import com.inmobi.media.Ei;
import com.inmobi.media.Fi;
import com.inmobi.media.Jo;
import com.inmobi.media.Yi;
import com.inmobi.media.xi;

/** Run Ei work. */
public final class EiRunner implements Runnable {
    public final int mode;
    public final Jo owner;
    public final Yi listener;
    public final Fi fields;
    public final xi options;

    public EiRunner(Jo jo, Yi yi, Fi fi, xi xiVar, int i) {
        this.mode = i;
        this.owner = jo;
        this.listener = yi;
        this.fields = fi;
        this.options = xiVar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Ei.b(this.owner, this.listener, this.fields, this.options);
                return;
            default:
                Ei.a(this.owner, this.listener, this.fields, this.options);
                return;
        }
    }
}
