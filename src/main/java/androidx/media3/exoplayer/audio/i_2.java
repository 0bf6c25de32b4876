/*
 * Runnable that, once the sink's h0 is 300000 or more, sets O0 on the renderer behind the sink's
 * listener and resets h0 to 0.
 */
package androidx.media3.exoplayer.audio;

public final class i_2 implements Runnable {
    public final DefaultAudioSink a;

    public i_2(DefaultAudioSink sink) {
        this.a = sink;
    }

    @Override
    public final void run() {
        DefaultAudioSink sink = this.a;
        if (sink.h0 >= 300000L) {
            ((MediaCodecAudioRenderer.AudioSinkListener) sink.r).this$0.O0 = true;
            sink.h0 = 0L;
        }
    }
}
