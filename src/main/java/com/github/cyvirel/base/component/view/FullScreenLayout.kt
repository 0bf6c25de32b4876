/*
 * Shows media that fills the whole screen. Videos play in a media3 ExoPlayer set up for a fast
 * start and looping, while the image calls only release any player and record the IMAGE state.
 * Each video entry point turns its source into a Uri and passes it to setVideo(Uri), which either
 * restarts the current player at position 0 or releases it and builds a new one through
 * setupVideoPlayer. The fields player, mediaType and mediaUri are shared state, and the setters
 * and releasePlayer keep them in step. Attaching resumes playback and forces match-parent size
 * with no margins or padding, each layout pass with changed bounds applies that again, and
 * detaching only pauses.
 */
package com.github.cyvirel.base.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.OptIn
import androidx.annotation.RawRes
import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Ref

@SuppressLint("UnsafeOptInUsageError")
class FullScreenLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object

    private enum class MediaType {
        NONE,
        IMAGE,
        VIDEO
    }

    /**
     * This view owns the player. It is created only in setupVideoPlayer and set back to null only
     * by releasePlayer.
     */
    private var player: ExoPlayer? = null
    /**
     * This is null until the first media call, and NONE only for a short time while setVideo
     * clears old media.
     */
    private var mediaType: MediaType? = null
    /**
     * This is set only for videos. Together with mediaType it decides whether setVideo restarts
     * the current player or builds a new one.
     */
    private var mediaUri: Uri? = null

    /*
        # Controls
    */
    fun setImageScaleType(scaleType: ImageView.ScaleType) {

    }

    fun setPlaceholder(@DrawableRes resId: Int) {
        Log.d("FullScreenLayout", "setPlaceholder(resId=$resId)")
    }

    /**
     * This releases any video player and records IMAGE; resId only appears in the log.
     */
    fun setImageResource(@DrawableRes resId: Int) {
        Log.d("FullScreenLayout", "setImageResource(resId=$resId)")
        releasePlayer()
        mediaType = MediaType.IMAGE
    }

    @OptIn(UnstableApi::class)
    fun setVideo(uri: Uri) {
        Log.d("FullScreenLayout", "setVideo(uri=$uri)")
        if(mediaUri == uri && mediaType == MediaType.VIDEO) {
            player?.let {
                try {
                    val state = it.playbackState
                    // Only READY, BUFFERING and ENDED count as a live player that can be rewound.
                    // For example, calling setVideo twice with the same Uri while the video plays
                    // seeks back to 0 and returns without building a new player.
                    if (state == Player.STATE_READY || state == Player.STATE_BUFFERING || state == Player.STATE_ENDED) {
                        it.seekTo(0)
                        it.playWhenReady = true
                        it.play()
                        Log.d("FullScreenLayout", "Player restarted")

                        return
                    }
                } catch (e : Exception) {
                    Log.e("FullScreenLayout", "Error restarting player", e)
                }

                // If restart fails, release the player and clear the media; a fresh player is
                // built below.
                Log.d("FullScreenLayout", "clearMedia()")
                // This path also runs for an IDLE player, not only after an exception. Setting
                // mediaUri to null makes the check below true as well.
                releasePlayer()
                mediaType = MediaType.NONE
                mediaUri = null
            }
        }

        // Clean up existing media
        if (mediaUri != uri || mediaType != MediaType.VIDEO) {
            Log.d("FullScreenLayout", "clearMedia()")
            releasePlayer()
            mediaType = MediaType.NONE
            mediaUri = null
        }

        // Set up new video
        mediaType = MediaType.VIDEO
        mediaUri = uri
        setupVideoPlayer(uri)
    }

    fun setVideoPath(path: String) {
        // A plain path with no scheme parses to a Uri that has no scheme.
        setVideo(path.toUri())
    }

    @OptIn(UnstableApi::class)
    fun setVideoAsset(assetPath: String) {
        val uri = "asset:///$assetPath".toUri()
        setVideo(uri)
    }

    @OptIn(UnstableApi::class)
    fun setVideo(@RawRes rawResId: Int) {
        // This builds an android.resource URI from the app's package name and the raw resource id.
        val uri = "android.resource://${context.packageName}/$rawResId".toUri()
        setVideo(uri)
    }

    @OptIn(UnstableApi::class)
    fun setImageUrl(url: String) {
        // Like setImageResource, this only drops the player and marks IMAGE; the url only appears
        // in the log.
        Log.d("FullScreenLayout", "setImageUrl(url=$url)")
        releasePlayer()
        mediaType = MediaType.IMAGE
    }

    @OptIn(UnstableApi::class)
    fun setLooping(looping: Boolean) {
        // This affects only the current player. With no player the call has no effect, and each
        // player that setupVideoPlayer creates starts again with REPEAT_MODE_ONE.
        player?.repeatMode =
            if (looping)
                Player.REPEAT_MODE_ONE
            else
                Player.REPEAT_MODE_OFF
    }

    /*
        # Utilities
    */
    @OptIn(UnstableApi::class)
    private fun setupVideoPlayer(uri: Uri) {
        Log.d("FullScreenLayout", "setupVideoPlayer(uri=$uri)")
        // Releasing first means the view holds at most one player. The load control below buffers
        // at most 3000 ms, starts or resumes playback once 500 ms is buffered, and keeps no back
        // buffer.
        releasePlayer()

        // Create faster load control for immediate playback
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                500, // Decreased from default to speed up start
                3000, // Small max buffer
                500, // Start playing as soon as 500ms is buffered
                500
            )
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBackBuffer(0, true)
            .build()

        // Use the faster load control when creating the player
        player = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build().apply {
                val mediaItem = MediaItem.Builder()
                    .setUri(uri)
                    .build()
                setMediaItem(mediaItem)
                // Videos loop by default until setLooping(false) is called on this player.
                repeatMode = Player.REPEAT_MODE_ONE

                // Set a flag to track first frame rendering
                val isFirstFrameRendered = Ref.BooleanRef()
                // The background becomes transparent on the first rendered frame. If the player
                // reaches READY before any frame, the change is posted 100 ms later on the main
                // thread.
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_READY -> {
                                // Player is ready
                                if (isFirstFrameRendered.element) {
                                    // First frame already rendered, we can remove background
                                    setBackgroundColor(Color.TRANSPARENT)
                                } else {
                                    // Wait a bit to ensure first frame is rendered before removing background
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        setBackgroundColor(Color.TRANSPARENT)
                                    }, 100)
                                }
                            }
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        Log.e("FullScreenLayout", "Player error: ${error.message}", error)
                        // Resetting the flag makes the next READY state wait the 100 ms delay
                        // again.
                        isFirstFrameRendered.element = false
                    }

                    override fun onRenderedFirstFrame() {
                        // First frame is rendered, we can safely remove the background
                        isFirstFrameRendered.element = true
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                })
                // Once prepare() has started loading, setting playWhenReady to true starts
                // playback as soon as the 500 ms threshold is buffered.
                prepare()
                // Start playing as soon as the player is ready
                playWhenReady = true
            }
    }

    private fun releasePlayer() {
        player?.let {
            try {
                // The player is stopped before it is released, and any exception from either call
                // is only logged.
                it.stop()
                it.release()
            } catch (e: Exception) {
                Log.e("FullScreenLayout", "Error releasing player", e)
            }
            // The field is cleared even if stop or release threw, so the next setupVideoPlayer
            // always builds a new player.
            player = null
        }
    }

    /*
        # Lifecycle
    */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Any non-null child is appended after the existing children, whatever index was
        // requested. A null child goes to the superclass with the index unchanged.
        if (child !in listOf(null, null)) {
            super.addView(child, childCount, params)
        } else {
            super.addView(child, index, params)
        }
    }

    @OptIn(UnstableApi::class)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Resume player play state
        if (mediaType == MediaType.VIDEO) {
            // This resumes the player that onDetachedFromWindow paused. Nothing happens if there
            // is no player or the current media is an image.
            player?.play()
        }

        // Force full screen coverage regardless of the parent size
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // This replaces the layout params that came from XML or from the parent with
            // FrameLayout params set to match parent and zero margins.
            setMargins(0, 0, 0, 0)
        }
        setPadding(0, 0, 0, 0)
        setBackgroundColor(Color.TRANSPARENT)           // Important: Transparent background
    }

    @OptIn(UnstableApi::class)
    override fun onDetachedFromWindow() {
        // Detaching only pauses. The player stays allocated until a media change calls
        // releasePlayer.
        super.onDetachedFromWindow()

        // Pause player play state
        player?.pause()
    }

    @OptIn(UnstableApi::class)
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Enforce full-screen coverage
        if (changed) {
            // This runs only when the bounds changed, because assigning layoutParams requests
            // another layout pass.
            this.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }
            setPadding(0, 0, 0, 0)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
