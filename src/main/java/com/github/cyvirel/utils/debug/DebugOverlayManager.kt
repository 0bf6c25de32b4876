package com.github.cyvirel.utils.debug

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.cyvirel.utils.R

/**
 * The floating debug bubble of debuggable builds: one bubble on the activity in front, which opens
 * [DebugActivity]; a long press hides it for the rest of the process.
 */
object DebugOverlayManager {
    /** Set once the lifecycle callback is registered, so it is registered once per process. */
    @JvmField
    var isInitialized = false

    @JvmField
    var bubbleHidden = false

    @JvmField
    var bubbleView: ImageView? = null

    @JvmField
    var bubbleLayoutParams: FrameLayout.LayoutParams? = null

    @JvmField
    var bubbleHost: ViewGroup? = null

    /** Puts the bubble on [activity]'s content, unless it is hidden or the activity is the panel. */
    @JvmStatic
    fun showBubble(activity: Activity) {
        if (bubbleHidden || activity is DebugActivity) return
        val host = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        removeBubble()
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        val params = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL)
        val bubble = ImageView(activity).apply {
            setImageResource(R.drawable.adh_debug_bubble_icon)
            contentDescription = "Debug"
            setOnClickListener { activity.startActivity(Intent(activity, DebugActivity::class.java)) }
            setOnLongClickListener(HideBubbleLongClickListener(activity))
        }
        host.addView(bubble, params)
        bubbleView = bubble
        bubbleLayoutParams = params
        bubbleHost = host
    }

    /** Takes the bubble off the activity it is on. */
    @JvmStatic
    fun removeBubble() {
        val bubble = bubbleView ?: return
        (bubble.parent as? ViewGroup)?.removeView(bubble)
        bubble.setOnClickListener(null)
        bubble.setOnLongClickListener(null)
        bubbleView = null
        bubbleLayoutParams = null
        bubbleHost = null
    }
}
