/*
 * Shows the third onboarding page. It inflates its layout and passes the text container to the
 * shared bottom-margin helper, with no animations.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bridatro.maps.gpslocation.apps.databinding.OnboardingFirst3Binding
import com.bridatro.maps.gpslocation.apps.utils.applyOnboardingBottomMargin

class OnboardingFirst3Fragment : Fragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: OnboardingFirst3Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingFirst3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutTexts = binding.linearLayout7
        // The same bottom-margin helper the other onboarding pages use.
        applyOnboardingBottomMargin(this, linearLayoutTexts)
    }

    companion object
}
