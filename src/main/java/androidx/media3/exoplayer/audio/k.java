/*
 * Routing-change callback that passes the newly routed device to listener.b's b method, only when
 * listener.c is set and the routing reports a device.
 */
package androidx.media3.exoplayer.audio;

import android.media.AudioRouting;

public final class k implements AudioRouting.OnRoutingChangedListener {
    public final DefaultAudioSink.OnRoutingChangedListenerApi24 a;

    public k(DefaultAudioSink.OnRoutingChangedListenerApi24 listener) {
        this.a = listener;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        DefaultAudioSink.OnRoutingChangedListenerApi24 listener = this.a;
        // getRoutedDevice returns null while nothing is routed, so b is called only after the
        // non-null check.
        if (listener.c != null && audioRouting.getRoutedDevice() != null) {
            listener.b.b(audioRouting.getRoutedDevice());
        }
    }
}
