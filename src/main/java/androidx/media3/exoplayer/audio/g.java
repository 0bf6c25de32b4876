/*
 * Runnable that forwards an int and two longs, unchanged and in constructor order, to the k method
 * of an audio dispatcher's listener. Event type 0 uses the first package's dispatcher and every
 * other value uses the second's.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.Util;

public final class g implements Runnable {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object e;
    public final /* synthetic */ int b;
    public final /* synthetic */ long c;
    public final /* synthetic */ long d;

    public g(Object target, int count, long firstValue, long secondValue, int eventType) {
        this.a = eventType;
        this.e = target;
        this.b = count;
        this.c = firstValue;
        this.d = secondValue;
    }

    @Override
    public final void run() {
        // Only 0 is matched explicitly, so an unexpected event type silently takes the second
        // package's path. That path fails with ClassCastException if e is the other dispatcher
        // type.
        switch (a) {
            case 0:
                AudioRendererEventListener androidAudioListener = ((AudioRendererEventListener.EventDispatcher) this.e).b;
                int i = Util.a;
                androidAudioListener.k(this.b, this.c, this.d);
                return;
            default:
                io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener = ((io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) this.e).b;
                int i2 = io.bidmachine.media3.common.util.Util.a;
                audioRendererEventListener.k(this.b, this.c, this.d);
                return;
        }
    }
}
