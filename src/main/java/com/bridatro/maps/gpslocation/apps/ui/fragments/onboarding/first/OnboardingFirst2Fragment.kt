/*
 * Shows the second onboarding page with two looping animations on its images. anim2 and anim3
 * slide horizontally toward their rest position from opposite sides, while one shared animator
 * bobs both vertically. Each animator repeats forever and is kept in a field so onDestroyView can
 * cancel it.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.first

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.databinding.OnboardingFirst2Binding
import com.bridatro.maps.gpslocation.apps.utils.Utils
import com.bridatro.maps.gpslocation.apps.utils.applyOnboardingBottomMargin

class OnboardingFirst2Fragment : Fragment() {
    private lateinit var binding: OnboardingFirst2Binding
    /**
     * Kept so onDestroyView can stop it; the infinite repeat would otherwise keep it running.
     */
    private var anim2Animator: ObjectAnimator? = null
    private var anim3Animator: ObjectAnimator? = null
    private var bounceAnimator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingFirst2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Every looping animator is cancelled and released here, because none of them ends on its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        anim2Animator?.cancel()
        anim3Animator?.cancel()
        bounceAnimator?.cancel()
        anim2Animator = null
        anim3Animator = null
        bounceAnimator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutTexts = binding.linearLayout7
        applyOnboardingBottomMargin(this, linearLayoutTexts)

        val context = ContextShare.currentContext
        // Mirrored offsets from Utils.dpToPx: anim2 starts at 100 and anim3 at -100, and both
        // travel to 0.
        val startX = Utils.dpToPx(context, 100f)
        val endX = 0f
        val startX2 = Utils.dpToPx(context, -100f)
        val endX2 = 0f
        val duration = 1500L

        // REVERSE with INFINITE makes the view swing 100 → 0 → 100 forever, 1500 ms per leg, at
        // constant speed.
        anim2Animator = ObjectAnimator.ofFloat(binding.anim2, "translationX", startX, endX).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

        anim3Animator = ObjectAnimator.ofFloat(binding.anim3, "translationX", startX2, endX2).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

        val range = Utils.dpToPx(ContextShare.currentContext, 8f)
        // Four keyframes give three equal segments of about 667 ms each, 0 → +8 → −8 → 0. RESTART
        // is smooth here because the value ends where it begins.
        bounceAnimator = ValueAnimator.ofFloat(0f, range, -range, 0f).apply {
            this.duration = 2000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            addUpdateListener {
                val offset = it.animatedValue as Float
                // One value drives both views, so they bob in step while sliding in opposite
                // directions.
                binding.anim2.translationY = offset
                binding.anim3.translationY = offset
            }
            start()
        }
    }

    companion object
}
