/*
 * Shows the first onboarding page. It inflates its layout, passes the text container to the shared
 * bottom-margin helper, then fades the title in and chains the description's fade-in to the
 * title's end. The binding is nulled in onDestroyView after both animations are cancelled.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bridatro.maps.gpslocation.apps.databinding.OnboardingFirst1Binding
import com.bridatro.maps.gpslocation.apps.utils.applyOnboardingBottomMargin

class OnboardingFirst1Fragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code running after teardown sees null.
     */
    private var binding: OnboardingFirst1Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingFirst1Binding.inflate(inflater, container, false)
        binding?.let { return it.root }
        throw IllegalStateException("Attempting to access binding outside of view lifecycle")
    }

    override fun onDestroyView() {
        // The animations are cancelled while the views are still reachable, before the binding is
        // dropped.
        binding?.textViewTitle?.animate()?.cancel()
        binding?.textViewDesc?.animate()?.cancel()
        binding = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding
        if (current == null) {
            throw IllegalStateException("Attempting to access binding outside of view lifecycle")
        }
        val parent: LinearLayout = current.onboardingTextContainer
        applyOnboardingBottomMargin(this, parent)
        // The title fades in over 800 ms, then the description.
        binding?.let { b ->
            b.textViewTitle.alpha = 0f
            // Both texts start hidden, so the description stays invisible until the title
            // finishes. The full sequence takes 1600 ms.
            b.textViewDesc.alpha = 0f
            // The end action reads the binding again, so if the view has been torn down the second
            // fade does nothing.
            b.textViewTitle.animate()
                .alpha(1f)
                .setDuration(800)
                .withEndAction { binding?.textViewDesc?.animate()?.alpha(1f)?.setDuration(800)?.start() }
                .start()
        }
    }

    companion object
}
