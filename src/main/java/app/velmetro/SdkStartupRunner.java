/*
 * Captures no state and makes one static no-argument call picked by mode: Yk.d for 0, ai.c for 1,
 * InMobiSdk.b for 2, and MetadataIndexer.a for every other value. Each instance always makes the
 * same call.
 */
package app.velmetro;

import com.facebook.appevents.aam.MetadataIndexer;
import com.inmobi.media.Yk;
import com.inmobi.media.ai;
import com.inmobi.sdk.InMobiSdk;

/** Runs SDK startup work selected by mode. */
public final class SdkStartupRunner implements Runnable {
    public final int mode;

    public SdkStartupRunner(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Yk.d();
                return;
            case 1:
                ai.c();
                return;
            case 2:
                InMobiSdk.b();
                return;
            default:
                MetadataIndexer.a();
                return;
        }
    }
}
