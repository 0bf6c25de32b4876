/*
 * Runnable that reports a finished decoder initialization to a listener held by an event
 * dispatcher, so the report can run on whatever thread executes it. The constructor stores the
 * target, the decoder name and two long timings. run casts the target to the dispatcher type
 * chosen by the event type, takes that dispatcher's b listener and passes the three values to it
 * unchanged.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class e implements Runnable {
    /**
     * Selects the branch in run. 0 is audio and 1 is video for the first package's types, 2 is
     * audio for the second package's types, and any other value, negatives included, is video for
     * the second package.
     */
    public final /* synthetic */ int a;
    /**
     * Must be the dispatcher type that the selected branch casts to, or run throws
     * ClassCastException.
     */
    public final /* synthetic */ Object e;
    public final /* synthetic */ String b;
    public final /* synthetic */ long c;
    public final /* synthetic */ long d;

    public e(Object target, String decoderName, long initializedTimeMs, long initializationDurationMs, int eventType) {
        this.a = eventType;
        this.e = target;
        this.b = decoderName;
        this.c = initializedTimeMs;
        this.d = initializationDurationMs;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                AudioRendererEventListener androidAudioListener = ((AudioRendererEventListener.EventDispatcher) this.e).b;
                int i = Util.a;
                androidAudioListener.onAudioDecoderInitialized(this.b, this.c, this.d);
                return;
            case 1:
                VideoRendererEventListener androidVideoListener = ((VideoRendererEventListener.EventDispatcher) this.e).b;
                int i2 = Util.a;
                androidVideoListener.onVideoDecoderInitialized(this.b, this.c, this.d);
                return;
            case 2:
                io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener = ((io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) this.e).b;
                int i3 = io.bidmachine.media3.common.util.Util.a;
                audioRendererEventListener.onAudioDecoderInitialized(this.b, this.c, this.d);
                return;
            default:
                io.bidmachine.media3.exoplayer.video.VideoRendererEventListener videoRendererEventListener = ((io.bidmachine.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher) this.e).b;
                int i4 = io.bidmachine.media3.common.util.Util.a;
                videoRendererEventListener.onVideoDecoderInitialized(this.b, this.c, this.d);
                return;
        }
    }
}
