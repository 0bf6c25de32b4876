/*
 * Shows the onboarding page with a country flag and a country-specific subtitle. After the same
 * staggered 800 ms title-then-subtitle fade as the first next page, it picks an entry of
 * onboardingFirstData by the device locale's country code and falls back to the "us" entry.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.next

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bridatro.maps.gpslocation.apps.data.model.onboardingFirstData
import com.bridatro.maps.gpslocation.apps.databinding.OnboardingNext2Binding
import com.bridatro.maps.gpslocation.apps.utils.applyOnboardingBottomMargin
import java.util.Locale

class OnboardingNext2Fragment : Fragment() {

    private lateinit var binding: OnboardingNext2Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = OnboardingNext2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyOnboardingBottomMargin(this, binding.onboardingTextContainer)
        binding.tvTitle.alpha = 0f
        binding.tvSubtitle.alpha = 0f
        binding.tvTitle.animate().alpha(1f).setDuration(800)
            .withEndAction { binding.tvSubtitle.animate().alpha(1f).setDuration(800).start() }
            .start()

        // The entry is picked in two passes. If the country has an entry, the left side of the
        // elvis is non-null, so its right side is skipped and the lookup below applies that entry.
        // Otherwise the "us" entry is applied here and the method returns. Example: locale country
        // "FR" becomes "fr"; with no "fr" entry, the "us" flag and text are used. If neither entry
        // exists, the layout's own image and text stay.
        val localCountry = Locale.getDefault().country.lowercase()
        onboardingFirstData.find { it.countryCode == localCountry }
            ?: onboardingFirstData.find { it.countryCode == "us" }
                ?.let { defaultData ->
                    binding.flagIcon.setImageResource(defaultData.iconRes)
                    binding.tvSubtitle.setText(defaultData.descriptionRes)
                    return
                }

        onboardingFirstData.find { it.countryCode == localCountry }
            ?.let { secondData ->
                binding.flagIcon.setImageResource(secondData.iconRes)
                binding.tvSubtitle.setText(secondData.descriptionRes)
                return
            }
    }

    companion object
}
