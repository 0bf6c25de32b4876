/*
 * Serves two controls of VideosDetailFragment. Mode 0 toggles playback on the fragment's player.
 * Any other mode flips the fragment's soundMuted flag, sets the player volume to match and swaps
 * the sound button icon.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.videos;

import android.view.View;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;

import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.databinding.FragmentVideosDetailBinding;

public final class VideoClickListener implements View.OnClickListener {
    public final int mode;
    public final VideosDetailFragment fragment;

    public VideoClickListener(VideosDetailFragment videosDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = videosDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Player player = this.fragment.player;
                // With no player, a playback click does nothing.
                if (player != null) {
                    BasePlayer basePlayer = (BasePlayer) player;
                    // While playing, D is called with false and the method returns. Otherwise the
                    // ended-state check runs before D is called with true.
                    if (basePlayer.isPlaying()) {
                        basePlayer.D(false);
                        return;
                    }
                    // Restart from the beginning when playback has ended
                    if (player.v() == 4) {
                        basePlayer.N(0L);
                    }
                    basePlayer.D(true);
                    return;
                }
                return;
            default:
                VideosDetailFragment videosDetailFragment = this.fragment;
                // The old value picks the new volume. Unmuted (false) becomes muted with volume
                // 0.0, and muted (true) becomes unmuted with volume 1.0.
                boolean wasMuted = videosDetailFragment.soundMuted;
                videosDetailFragment.soundMuted = !wasMuted;
                Player player2 = videosDetailFragment.player;
                // The flag and the icon change even when there is no player. Only the volume call
                // is skipped.
                if (player2 != null) {
                    player2.setVolume(!wasMuted ? 0.0f : 1.0f);
                }
                ((FragmentVideosDetailBinding) videosDetailFragment.getBinding()).soundButton.setImageResource(videosDetailFragment.soundMuted ? R.drawable.onb_sound_mute : R.drawable.onb_sound_on);
                return;
        }
    }
}
