/*
 * Runnable that hands one stored long, unchanged, to one of four receivers picked by the event
 * type. The receivers are an audio dispatcher's listener from either package through its i method,
 * the static a method of a request runner, or a region observer's tile-count-limit callback.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.Util;

import com.selnodex.internal.utils.LifecycleAwareRequestRunner;

import org.maplibre.android.offline.OfflineRegion;

public final class f_2 implements Runnable {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object c;
    public final /* synthetic */ long b;

    public f_2(Object target, long value, int eventType) {
        this.a = eventType;
        this.c = target;
        this.b = value;
    }

    @Override
    public final void run() {
        int i = this.a;
        long currentTimeMs = this.b;
        Object obj = this.c;
        // Cases 0 and 2 dereference obj, so a null target throws there. The default branch checks
        // for null and then returns without making a call.
        switch (i) {
            case 0:
                AudioRendererEventListener androidAudioListener = ((AudioRendererEventListener.EventDispatcher) obj).b;
                int i2 = Util.a;
                androidAudioListener.i(currentTimeMs);
                return;
            case 1:
                LifecycleAwareRequestRunner.a((LifecycleAwareRequestRunner) obj, currentTimeMs);
                return;
            case 2:
                io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener = ((io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) obj).b;
                int i3 = io.bidmachine.media3.common.util.Util.a;
                audioRendererEventListener.i(currentTimeMs);
                return;
            default:
                OfflineRegion.OfflineRegionObserver offlineRegionObserver = (OfflineRegion.OfflineRegionObserver) obj;
                if (offlineRegionObserver != null) {
                    offlineRegionObserver.mapboxTileCountLimitExceeded(currentTimeMs);
                    return;
                }
                return;
        }
    }
}
