/*
 * Shows a paywall inside a full-screen CommonLayout whose status and navigation bar margins are
 * turned off. onCreate builds the event listener, and onCreateView then either shows the paywall
 * or a centred spinner. showPaywall clears the inner layout and adds a new paywall view, and it
 * registers itself as the inset callback, so every system bar inset change rebuilds the paywall
 * from the same configuration. updateInsets runs from both onViewCreated and onStart so that
 * insets are requested again once the view and the dialog window exist.
 */
package com.github.selnodex

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.selnodex.ui.SelnodexPaywallView
import com.selnodex.ui.SelnodexUI
import com.github.cyvirel.base.layout.CommonLayout
import com.github.cyvirel.base.layout.ScreenType

/**
 * Hosts an Selnodex paywall for the placement id in the arguments, using the cached view
 * configuration; shows an indeterminate spinner when none is cached.
 */
class PaywallRemoteDialog : CommonSelnodexDialog() {

    /**
     * Assigned in onCreateView; methods that run before that must check isInitialized, as
     * updateInsets does.
     */
    private lateinit var rootLayout: CommonLayout
    /**
     * Null while the spinner is shown; replaced each time showPaywall rebuilds the view.
     */
    private var paywallView: SelnodexPaywallView? = null

    /**
     * Built in onCreate, which runs before onCreateView, so showPaywall can always pass it to the
     * paywall view.
     */
    private lateinit var builderListener: SelnodexNewBuilderListener

    private fun updateInsets() {
        if (!::rootLayout.isInitialized) return
        // Uses the dialog window's decor view when a window exists, so insets are requested from
        // the top of the window; otherwise it falls back to the root layout.
        val target = dialog?.window?.decorView ?: rootLayout
        ViewCompat.requestApplyInsets(target)
        rootLayout.refreshInsets()
    }

    private fun disableSystemBarMargins() {
        rootLayout.setStatusBarMarginEnabled(false)
        rootLayout.setNavigationBarMarginEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every paywall event is handed to onEvent on the main thread.
        builderListener = SelnodexNewBuilderListener(
            requireArguments().getString("arg_placement_id").orEmpty()
        ) { event -> Handler(Looper.getMainLooper()).post { onEvent(event) } }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootLayout = CommonLayout(requireContext()).apply {
            bindLayoutManager = false
            // Since no is HIDE, both comparisons are false and both margins start disabled.
            val no = ScreenType.HIDE
            setStatusBarMarginEnabled(no == ScreenType.SHOW)
            setNavigationBarMarginEnabled(no == ScreenType.SHOW)
        }

        // A missing argument becomes an empty placement id, so the cache lookup simply misses and
        // the spinner is shown.
        val placementId = requireArguments().getString("arg_placement_id").orEmpty()
        val viewConfig = SelnodexManager.getCachedViewConfiguration(placementId)

        if (viewConfig != null) {
            showPaywall(viewConfig)
        } else {
            disableSystemBarMargins()
            // Clearing the callback stops an inset change from rebuilding a paywall while only the
            // spinner is shown.
            rootLayout.onSystemBarsInsetsChanged = null
            rootLayout.innerRootLayout.removeAllViews()
            paywallView = null
            val progressBar = ProgressBar(requireContext()).apply {
                isIndeterminate = true
            }
            // Index -1 appends the spinner after any existing children.
            rootLayout.addView(progressBar, -1, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ))
        }
        return rootLayout
    }

    override fun onStart() {
        super.onStart()
        updateInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateInsets()
    }

    fun showPaywall(viewConfiguration: SelnodexUI.LocalizedViewConfiguration) {
        disableSystemBarMargins()
        rootLayout.innerRootLayout.removeAllViews()
        // The callback captures this configuration, so a rebuild after an inset change uses the
        // same configuration even if the cache has changed since.
        rootLayout.onSystemBarsInsetsChanged = { _, _ -> showPaywall(viewConfiguration) }

        val activity = requireActivity()
        val placementId = requireArguments().getString("arg_placement_id").orEmpty()
        // An empty cached product list is passed as null rather than as an empty list.
        val products = SelnodexManager.getCachedProducts(placementId).takeUnless { it.isEmpty() }
        paywallView = SelnodexUI.getPaywallView(
            activity,
            viewConfiguration,
            products,
            builderListener
        ).apply {
            // The paywall view gets the fragment's view lifecycle and saved state registry, so it
            // follows this dialog's lifecycle and saved state.
            setViewTreeLifecycleOwner(this@PaywallRemoteDialog.viewLifecycleOwner)
            setViewTreeSavedStateRegistryOwner(this@PaywallRemoteDialog)
            rootLayout.addView(this@apply, -1, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
    }

    companion object
}
