package androidx.media3.exoplayer.audio;

/**
 * Keeps a reference to the sink and hands it each change of the device's audio capabilities.
 */
public final class j implements AudioCapabilitiesReceiver.Listener {
    public final DefaultAudioSink a;

    public j(DefaultAudioSink sink) {
        this.a = sink;
    }

    @Override
    public final void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        this.a.onAudioCapabilitiesChanged(audioCapabilities);
    }
}
