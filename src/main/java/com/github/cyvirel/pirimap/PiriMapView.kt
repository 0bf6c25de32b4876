package com.github.cyvirel.pirimap

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/** Clears margins on the overlay container and the map view, and the overlay container's padding. */
fun clearOverlayMargins(view: PiriMapView) {
    view.binding.piriOverlayContainer.setMargins(0, 0, 0, 0)
    view.binding.piriOverlayContainer.setPadding(0, 0, 0, 0)
    view.binding.piriMapLibreView.setMargins(0, 0, 0, 0)
}

/** Unwraps the view's context chain until a FragmentActivity is found, or returns null. */
fun findFragmentActivity(view: View): FragmentActivity? {
    // Returns null when no FragmentActivity is in the chain, such as for an application context.
    var context: Context? = view.context
    while (context != null) {
        if (context is FragmentActivity) {
            return context
        }
        // Only a ContextWrapper has a base context, so any other context ends the walk.
        if (context !is ContextWrapper) {
            break
        }
        context = context.baseContext
    }
    return null
}

/** The name the Java callers use for [findFragmentActivity]. */
fun findActivity(view: View): FragmentActivity? = findFragmentActivity(view)

/** The name the Java callers use for [requireViewById]. */
fun requireOverlayView(id: Int, view: View): View = requireViewById(id, view)

/**
 * Throws IllegalStateException naming the id and view when the id is not found.
 */
fun requireViewById(id: Int, view: View): View =
    view.findViewById<View>(id) ?: error("Required view id=$id missing in $view")

/**
 * Does nothing when the layout params are not MarginLayoutParams; start and end follow layout
 * direction.
 */
fun FrameLayout.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
        lp.marginStart = start
        lp.topMargin = top
        lp.marginEnd = end
        lp.bottomMargin = bottom
        // Reassigning layoutParams requests a new layout, which editing the params in place does
        // not.
        layoutParams = lp
    }
}
