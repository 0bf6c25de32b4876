/*
 * Shows one onboarding page. The view binding is created in onCreateView and then used in
 * onViewCreated, which applies the shared onboarding bottom margin to the text container and fades
 * the title and subtitle in one after the other.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.next

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bridatro.maps.gpslocation.apps.databinding.OnboardingNext1Binding
import com.bridatro.maps.gpslocation.apps.utils.applyOnboardingBottomMargin

class OnboardingNext1Fragment : Fragment() {

    private lateinit var binding: OnboardingNext1Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = OnboardingNext1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyOnboardingBottomMargin(this, binding.onboardingTextContainer)
        // Both texts start fully transparent. The subtitle's 800 ms fade starts only in the
        // title's end action, so the page is fully shown after about 1600 ms.
        binding.tvTitle.alpha = 0f
        binding.tvSubtitle.alpha = 0f
        binding.tvTitle.animate().alpha(1f).setDuration(800)
            .withEndAction { binding.tvSubtitle.animate().alpha(1f).setDuration(800).start() }
            .start()
    }

    companion object
}
