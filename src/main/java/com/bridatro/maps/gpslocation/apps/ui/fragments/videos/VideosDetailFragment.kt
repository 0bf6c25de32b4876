/*
 * Plays one Video from the "video" argument in ExoPlayer, with a title, elapsed and total time, a
 * progress bar, a play/pause icon and a mute toggle. onViewCreated builds the player, attaches a
 * Player.Listener and starts playback. The listener drives the loading spinner, the icon and the
 * stored duration, and starts or stops progressRunnable, which polls the position on the
 * main-thread handler while playing. The listener, the runnable and the click handlers share
 * player, duration, soundMuted and initialTimeShown. onPause stops playback, and onDestroyView
 * removes the pending runnable before it releases the player.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.videos

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.Video
import com.bridatro.maps.gpslocation.apps.databinding.FragmentVideosDetailBinding
import com.bridatro.maps.gpslocation.apps.utils.Utils

class VideosDetailFragment : CommonFragment<FragmentVideosDetailBinding>(
    FragmentVideosDetailBinding::inflate
) {
    /**
     * Null until onViewCreated builds the player, and null again after onDestroyView, so every use
     * goes through ?. or let.
     */
    private var player: ExoPlayer? = null
    /**
     * Lives in the fragment rather than the view, so a re-created view shows the last mute choice
     * and applies it to the new player's volume.
     */
    private var soundMuted = false
    /**
     * Set only by updateDuration, and only to a positive known length; it stays 0 until the player
     * reports one.
     */
    private var duration: Long = 0L
    private var initialTimeShown = false
    /**
     * Runs on the main looper, so the runnable may touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Polls every 100 ms for as long as it stays posted; onIsPlayingChanged, STATE_ENDED and
     * onDestroyView remove it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            player?.let { exo ->
                val pos = exo.currentPosition
                // Skips the sentinel constant and negative positions, so the text and bar keep
                // their last values until a real position exists.
                if (pos != -9223372036854775807L && pos >= 0L) {
                    binding.currentTimeText.text = Utils.formatTime(pos)
                    if (duration > 0L && duration != -9223372036854775807L) {
                        // Scales to the bar's 0–1000 range, e.g. pos 30000 ms of duration 120000
                        // ms gives 30000000 / 120000 = 250.
                        val progress = ((pos * 1000) / duration).toInt()
                        binding.videoSeekBar.progress = progress.coerceIn(0, 1000)
                    }
                }
            }
            // Reposts itself, so a single handler.post keeps the loop alive.
            handler.postDelayed(this, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onDestroyView() {
        // Removes the runnable before release, so no queued tick reads a released player or a
        // destroyed binding.
        handler.removeCallbacks(progressRunnable)
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing sets isPlaying false, and onIsPlayingChanged then stops the polling.
        player?.playWhenReady = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed getSerializable exists only from API 33; older versions use the deprecated
        // call with a safe cast, which yields null for a wrong type.
        val video = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("video", Video::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("video") as? Video
            }
        }
        // Without a video the whole layout is hidden and no player is created.
        if (video == null) { binding.root.visibility = View.GONE; return }
        binding.detailTitle.text = video.name
        initialTimeShown = false
        binding.playIcon.visibility = View.VISIBLE
        binding.soundButton.visibility = View.VISIBLE
        binding.currentTimeText.text = Utils.formatTime(0L)
        binding.totalTimeText.text = Utils.formatTime(0L)
        binding.videoSeekBar.progress = 0
        // Must match the 1000 scale used in progressRunnable and STATE_ENDED.
        binding.videoSeekBar.max = 1000
        binding.soundButton.setImageResource(if (soundMuted) R.drawable.onb_sound_mute else R.drawable.onb_sound_on)
        val videoUrl = video.videoUrl
        binding.videoLoading.visibility = View.VISIBLE
        val exo = ExoPlayer.Builder(ContextShare.currentContext).build()
        binding.playerView.player = exo
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> binding.videoLoading.visibility = View.VISIBLE
                    Player.STATE_READY -> {
                        binding.videoLoading.visibility = View.GONE
                        updateDuration(this@VideosDetailFragment)
                        // Resets the display to zero only on the first READY, so later READY
                        // states after buffering don't wipe the shown position.
                        if (!initialTimeShown) {
                            initialTimeShown = true
                            binding.currentTimeText.text = Utils.formatTime(0L)
                            binding.videoSeekBar.progress = 0
                        }
                        updatePlayIcon()
                    }
                    // Shows the full duration and a full bar, since the last poll may have stopped
                    // short of the end.
                    Player.STATE_ENDED -> {
                        updatePlayIcon()
                        handler.removeCallbacks(progressRunnable)
                        binding.currentTimeText.text = Utils.formatTime(duration)
                        binding.videoSeekBar.progress = 1000
                    }
                    Player.STATE_IDLE -> updateDuration(this@VideosDetailFragment)
                }
            }
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                updatePlayIcon()
                // Ties polling to actual playback, so buffering or a pause stops the 100 ms loop.
                if (isPlaying) handler.post(progressRunnable) else handler.removeCallbacks(progressRunnable)
            }
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                updateDuration(this@VideosDetailFragment)
            }
        })
        val mediaItem = MediaItem.Builder()
            .setUri(videoUrl?.let { Uri.parse(it) }).build()
        exo.setMediaItem(mediaItem)
        exo.prepare()
        exo.volume = if (soundMuted) 0f else 1f
        exo.playWhenReady = true
        player = exo
        binding.playIcon.setOnClickListener {
            // Toggles playback; from the ended state it first seeks to 0, so play restarts the
            // video.
            player?.let { if (it.isPlaying) it.playWhenReady = false else { if (it.playbackState == Player.STATE_ENDED) it.seekTo(0L); it.playWhenReady = true } }
        }
        binding.soundButton.setOnClickListener {
            soundMuted = !soundMuted
            binding.soundButton.setImageResource(if (soundMuted) R.drawable.onb_sound_mute else R.drawable.onb_sound_on)
            player?.volume = if (soundMuted) 0f else 1f
        }
        // The bar only displays progress; the user can't seek with it.
        binding.videoSeekBar.isEnabled = false
    }

    private fun updatePlayIcon() {
        // Reads the player's live state, so it can be called from any listener callback.
        val isPlaying = player?.isPlaying == true
        binding.playIcon.setImageResource(if (isPlaying) R.drawable.ic_videos_pause else R.drawable.ic_videos_play)
    }

    /**
     * Ignores the sentinel and non-positive durations, which keeps the stored duration and the
     * total text at their last known value.
     */
    private fun updateDuration(fragment: VideosDetailFragment) {
        player?.duration?.let { d ->
            if (d != -9223372036854775807L && d > 0L) {
                fragment.duration = d
                fragment.binding.totalTimeText.text = Utils.formatTime(d)
            }
        }
    }
}
