/*
 * Provides the shared behaviour of the HUD screens: binding the view model texts to views, a
 * looping radar alarm with a fade on the root layout, and a bound RadarService connection.
 * Subclasses supply the view model and root layout, then call bindHudValues, setupAnimations and
 * prepareAlarm once their view exists. The service is bound in onStart and unbound in onStop. The
 * screen is kept on between onResume and onPause. Radar updates reach updateUI through the view
 * model's callback, which toggles isActive to start or stop the alarm once per change.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import android.media.MediaPlayer
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils

abstract class HudStyleFragment : Fragment() {
    protected abstract val hudViewModel: RadarHudViewModel
    /**
     * Null until prepareAlarm succeeds, and set back to null after release, so every use goes
     * through a safe call.
     */
    private var mediaPlayer: MediaPlayer? = null

    private lateinit var fadeOutAnimation: AlphaAnimation
    private lateinit var fadeInAnimation: AlphaAnimation
    /**
     * True while a radar alert is playing, so repeated alerts or repeated empty updates do not
     * restart or stop the alarm again.
     */
    private var isActive: Boolean = false
    private val lazyValue: String by lazy {
        if (PrefUtils.getDistanceUnit(requireContext()) == "KM") {
            if (hudViewModel.distanceMeters.value!! < 1000) {
                "${hudViewModel.distanceMeters.value}m"
            } else {
                "${hudViewModel.distanceMeters.value!! / 1000}km"
            }
        } else {
            if (hudViewModel.distanceMeters.value!! < 1000) {
                "${hudViewModel.distanceMeters.value}ft"
            } else {
                "${((hudViewModel.distanceMeters.value!! / 1000) * 3280.84).toInt()}m"
            }
        }
    }

    /**
     * Each observer writes the latest text and stops with owner, so passing viewLifecycleOwner
     * avoids updating views that no longer exist.
     */
    fun bindHudValues(
        owner: LifecycleOwner,
        viewModel: RadarHudViewModel,
        tvDistance: TextView,
        tvMaxSpeed: TextView,
        tvSpeed: TextView,
        tvSpeedLimit: TextView,
        btnRotate: ImageView
    ) {
        viewModel.distanceText.observe(owner) { tvDistance.text = it }
        viewModel.maxSpeedText.observe(owner) { tvMaxSpeed.text = it }
        viewModel.speedText.observe(owner) { tvSpeed.text = it }
        viewModel.poiCountText.observe(owner) { tvSpeedLimit.text = it }

        btnRotate.setOnClickListener { findNavController().navigateUp() }
    }

    abstract fun getRootLayout(): ConstraintLayout

    /**
     * Each fade lasts 1000 ms, and when either one ends both are cancelled.
     */
    fun setupAnimations() {
        fadeOutAnimation = AlphaAnimation(1f, 0f)
        fadeInAnimation = AlphaAnimation(0f, 1f)
        fadeOutAnimation.setDuration(1000)
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                animation.cancel()
                cancelAnimations()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        fadeInAnimation.setDuration(1000)
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                animation.cancel()
                cancelAnimations()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * A non-null radar while inactive starts the alarm and one fade-out. A null while active stops
     * it. Other calls change nothing.
     */
    protected fun updateUI(it: RadarPoiEntity?) {
        it?.let {
            if (!isActive) {
                isActive = true
                mediaPlayer?.start()

                // isActive was set true just above, so the fade-out animation is the one started
                // here.
                getRootLayout().startAnimation(if (isActive) fadeOutAnimation else fadeInAnimation)
            }
        } ?: run {
            if (isActive) {
                isActive = false

                stopAlarm()
            }
        }
    }

    /** The alert callback under the name HudStyle1/2 register it by. */
    protected fun handlePoiAlert(poi: RadarPoiEntity?) = updateUI(poi)

    /** Feeds [hudViewModel] from RadarService while the HUD is shown. */
    private var hudConnection: RadarHudConnection? = null

    /**
     * A new connection is made on each start and kept so that onStop can unbind that same
     * instance.
     */
    override fun onStart() {
        super.onStart()
        activity?.let { act ->
            RadarHudConnection(hudViewModel).also {
                hudConnection = it
                com.bridatro.maps.gpslocation.apps.service.RadarService.bindAndStart(act, it)
            }
        }
    }

    /**
     * If no connection was made because there was no activity, nothing is unbound.
     */
    override fun onStop() {
        hudConnection?.let { connection ->
            activity?.let { com.bridatro.maps.gpslocation.apps.service.RadarService.unbindAndStop(it, connection) }
        }
        hudConnection = null
        super.onStop()
    }

    /**
     * Any earlier player is released first, so calling this again does not leave a second player
     * holding resources.
     */
    fun prepareAlarm() {
        mediaPlayer?.release()
        mediaPlayer = null
        context?.let {
            // A new player is kept only when one could be created.
            MediaPlayer.create(it, R.raw.radar_alarm2)?.let { player ->
                player.isLooping = true
                mediaPlayer = player
            }
        }
    }

    /**
     * MediaPlayer needs prepare after stop before start can play again, so the next alert can
     * reuse this player.
     */
    fun stopAlarm() {
        cancelAnimations()
        mediaPlayer?.let {
            it.stop()
            it.prepare()
        }
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * This throws if setupAnimations has not run yet, because both animations are lateinit.
     */
    fun cancelAnimations() {
        fadeOutAnimation.cancel()
        fadeInAnimation.cancel()
    }
}
