package androidx.media3.exoplayer.audio;

/**
 * Only keeps a reference to the sink; no listener method is overridden here.
 */
public final class j implements AudioCapabilitiesReceiver.Listener {
    public final DefaultAudioSink a;

    public j(DefaultAudioSink sink) {
        this.a = sink;
    }
}
