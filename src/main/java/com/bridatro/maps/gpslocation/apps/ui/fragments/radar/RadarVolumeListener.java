/*
 * Kotlin one-argument callback that reacts to a volume value from the radar settings screen, in
 * one of two modes fixed at construction. Mode 0 toggles a looping alarm preview on the fragment's
 * shared MediaPlayer and applies the value as playback volume; the fragment's isVoiceMuted field
 * is set while that preview plays. Any other mode stores the value in the rds_settings
 * preferences. Both branches return Unit.INSTANCE.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.radar;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.bridatro.maps.gpslocation.apps.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RadarVolumeListener implements Function1 {
    public final RadarSettingsFragment fragment;
    public final int mode;

    public RadarVolumeListener(RadarSettingsFragment radarSettingsFragment, int mode) {
        this.mode = mode;
        this.fragment = radarSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode2 = this.mode;
        // The argument must be an Integer. Another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (mode2) {
            case 0:
                // Toggles the alarm preview and applies the chosen volume (percent)
                RadarSettingsFragment radarSettingsFragment = this.fragment;
                if (!radarSettingsFragment.isVoiceMuted) {
                    radarSettingsFragment.isVoiceMuted = true;
                    MediaPlayer mediaPlayer = radarSettingsFragment.mediaPlayer;
                    if (mediaPlayer != null) {
                        // The old player is released before it is replaced, so its native
                        // resources are not held by an unreachable object.
                        mediaPlayer.release();
                    }
                    Context previewContext = radarSettingsFragment.getContext();
                    // MediaPlayer.create returns null when it fails, and no player is created
                    // without a context; either way the field ends up null.
                    radarSettingsFragment.mediaPlayer = previewContext != null ? MediaPlayer.create(previewContext, R.raw.radar_alarm2) : null;
                    if (radarSettingsFragment.mediaPlayer != null) {
                        radarSettingsFragment.mediaPlayer.setLooping(true);
                    }
                    if (radarSettingsFragment.mediaPlayer != null) {
                        radarSettingsFragment.mediaPlayer.start();
                        new Handler(Looper.getMainLooper()).postDelayed(new com.facebook.internal.a_2(radarSettingsFragment, 20), 1000);
                    } else {
                        // Creation failed, so the flag is reset and the next call tries to start
                        // the preview again instead of stopping it.
                        radarSettingsFragment.isVoiceMuted = false;
                    }
                } else {
                    if (radarSettingsFragment.mediaPlayer != null) {
                        // The second call stops playback but keeps the player object. The volume
                        // below still applies to it, and the next start releases it.
                        radarSettingsFragment.mediaPlayer.stop();
                    }
                    radarSettingsFragment.isVoiceMuted = false;
                }
                if (radarSettingsFragment.mediaPlayer != null) {
                    // The value is a percentage applied to both channels, so 75 becomes 0.75. A
                    // value above 100 gives a factor above 1.0.
                    float volume = (float) intValue;
                    radarSettingsFragment.mediaPlayer.setVolume(volume / 100.0f, volume / 100.0f);
                }
                return Unit.INSTANCE;
            default:
                Context context = this.fragment.getActivity();
                if (context != null) {
                    // The value is stored under volume_level in private preferences, and apply
                    // writes it asynchronously. With no attached activity the value is dropped.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("rds_settings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("volume_level", intValue);
                    edit.apply();
                }
                return Unit.INSTANCE;
        }
    }
}
