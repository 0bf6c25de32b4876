package com.github.cyvirel.pirimap.data.navigation

import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding

/**
 * Owns the [ViewNavigationBinding] listener and forwards show/hide to [navigationRecenterButton].
 */
internal object NavigationRecenterUi {

    private var listener: ((Boolean) -> Unit)? = null

    fun installRecenterListener(binding: ViewNavigationBinding) {
        // Drop the previous listener first, so rebinding replaces it instead of stacking listeners
        // that hold old bindings.
        listener?.let { PiriNavigationMapBehavior.listeners.remove(it) }

        val newListener: (Boolean) -> Unit = { visible ->
            navigationRecenterButton(binding, visible) {
                centerToUserLocation(binding.root.context)
            }
        }
        listener = newListener
        PiriNavigationMapBehavior.listeners += newListener
        // Apply the current state at once. The button shows only while navigating and the user has
        // not panned.
        newListener.invoke(
            PiriNavigationMapBehavior.navigating && !PiriNavigationMapBehavior.userPanned,
        )
    }

}
