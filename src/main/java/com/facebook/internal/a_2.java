package com.facebook.internal;

import android.media.MediaPlayer;

import com.bridatro.maps.gpslocation.apps.ui.fragments.radar.RadarSettingsFragment;

/**
 * R8-merged Runnable posted by the project (kind chosen by the int). Only the kind a compiled
 * caller posts is written: 20, the end of the radar settings' volume preview (RadarVolumeListener
 * posts it one second after the preview starts). The other kinds (14, CarouselLayoutManager's
 * relayout; 21, a pirimap list) belong to callers still out of the build and do nothing here.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 20) {
            // Stops the preview and clears the "preview playing" flag, so the next change starts it again.
            RadarSettingsFragment fragment = (RadarSettingsFragment) this.target;
            MediaPlayer mediaPlayer = fragment.mediaPlayer;
            if (mediaPlayer != null && fragment.isVoiceMuted) {
                mediaPlayer.stop();
            }
            fragment.isVoiceMuted = false;
        }
    }
}
