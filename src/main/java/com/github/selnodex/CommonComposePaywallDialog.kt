/*
 * Builds paywall dialogs whose whole UI is Compose. onCreateView returns a full-size ComposeView,
 * and onViewCreated fills it with the subclass's renderContent. Both hooks are final, so
 * subclasses supply only renderContent.
 */
package com.github.selnodex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * [CommonPaywallDialog] subclass whose root view is a [ComposeView]; its
 * content is set in `onViewCreated`.
 */
abstract class CommonComposePaywallDialog : CommonPaywallDialog() {

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super runs first, so the system-bar inset padding, analytics and product loading are set
        // up before the content is composed.
        super.onViewCreated(view, savedInstanceState)
        (view as? ComposeView)?.let {
            // The composition is released when the view tree's lifecycle owner is destroyed.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent { renderContent() }
        }
    }

    @Composable
    protected abstract fun renderContent()
}
