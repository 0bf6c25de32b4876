/*
 * Wires views to click handlers that first log a "clicked_<name>" event through FirebaseUtils and
 * then run the caller's action. setSingleClickListener relies on OnSingleClickListener's 1000 ms
 * throttle. setTouchClickListener handles raw touch events itself: it animates the press and
 * release and accepts a click only on a release inside the view, at least 500 ms after the last
 * accepted one. The running press animator is kept in the view tag under key -0x7F000001, so
 * clearPendingAnimation can cancel it before the next one starts.
 */
@file:JvmName("ClickListenersKt")

package com.github.cyvirel.utils.extensions

import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import com.github.cyvirel.utils.event.FirebaseUtils

internal fun clearPendingAnimation(view: View) {
    // This cancels the animator that onDown or onUp stored, so a half-run press animation does not
    // fight the next one.
    val current = view.getTag(-0x7F000001) as? ViewPropertyAnimator
    current?.cancel()
    view.setTag(-0x7F000001, null)
}

/**
 * The event name is eventName if given, else the view's tag without spaces. If neither exists, an
 * error names the view's resource entry. In every path onClick runs exactly once, after any
 * logging.
 */
internal fun sendClickEvent(view: View, eventName: String?, onClick: () -> Unit) {
    eventName?.let { forcedName ->
        val eventToLog = "clicked_$forcedName"
        Log.d("ADH_ClickEvent", "sendEvent: $eventToLog")
        FirebaseUtils.logEvent(view.context, eventToLog)
        onClick()
        // Returning here stops onClick from running a second time at the end of the method.
        return
    } ?: run {
        // For example, a tag of "Buy Now" logs "clicked_BuyNow".
        val logName = view.tag?.toString()?.replace(" ", "")
        logName?.let { tagName ->
            val eventToLog = "clicked_$tagName"
            Log.d("ADH_ClickEvent", "sendEvent: $eventToLog")
            FirebaseUtils.logEvent(view.context, eventToLog)
        } ?: run {
            // Ids of 0 or less, such as View.NO_ID (-1), have no resource entry, so the lookup is
            // skipped.
            val friendlyName = view.id.takeIf { it > 0 }?.let {
                view.resources.getResourceEntryName(it)
            }

            if (friendlyName != null) {
                Log.e("ADH_ClickEvent", "please add tag to $friendlyName")
            } else {
                Log.e("ADH_ClickEvent", "view has neither tag nor id")
            }
        }
    }
    onClick()
}

@JvmOverloads
internal fun View.setSingleClickListener(listener: View.OnClickListener, eventName: String? = null) {
    setOnClickListener(OnSingleClickListener { v: View ->
        sendClickEvent(v, eventName) {
            listener.onClick(v)
        }
    })
}

@JvmOverloads
internal fun View.setTouchClickListener(
    listener: View.OnClickListener? = null,
    eventName: String? = null,
    // The listener and the event name under the other names callers pass them by.
    callback: View.OnClickListener? = null,
    analyticIdentifier: String? = null,
    action: ((View) -> Unit)? = null
) {
    // The action is chosen in order: listener, then callback, then action, then a no-op. The event
    // name is eventName, falling back to analyticIdentifier.
    val onClick: (View) -> Unit = listener?.let { it::onClick } ?: callback?.let { it::onClick } ?: action ?: {}
    val name = eventName ?: analyticIdentifier
    val sendEventAction: (View) -> Unit = { v: View ->
        sendClickEvent(v, name) {
            onClick(v)
        }
    }

    // Shrinks the view to 95% scale and 80% alpha over 100 ms, and stores the animator in the tag
    // so it can be cancelled.
    val onDown: () -> Unit = {
        animate()
            .scaleX(0.95f)
            .scaleY(0.95f)
            .alpha(0.8f)
            .setDuration(100)
            .withEndAction(null)
            .also { setTag(-0x7F000001, it) }
    }

    val onUp: () -> Unit = {
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(100)
            .withStartAction(null)
            .also { setTag(-0x7F000001, it) }
    }

    // These are captured once per setTouchClickListener call and persist across gestures on this
    // view.
    var ignoreUntilLift = false
    var lastClickTime = 0L

    this.setOnTouchListener { _, event ->
        when (event.action) {
            // Returning true consumes the touch, so the view's own click handling never fires;
            // clicks come only from ACTION_UP below.
            MotionEvent.ACTION_DOWN -> {
                clearPendingAnimation(this)
                onDown()
                ignoreUntilLift = false
                true
            }

            MotionEvent.ACTION_UP -> {
                clearPendingAnimation(this)
                onUp()
                if (!ignoreUntilLift) {
                    val now = SystemClock.elapsedRealtime()
                    val elapsed = now - lastClickTime
                    // For example, releases at 1000 ms and 1300 ms: the second has elapsed 300 ms
                    // and is ignored. lastClickTime only moves on accepted clicks.
                    if (elapsed >= 500) {
                        sendEventAction(this)
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                }
                // Everything after this release is ignored until the next ACTION_DOWN resets the
                // flag.
                ignoreUntilLift = true
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // A finger dragged outside the view restores its look and suppresses the click, so
                // the later ACTION_UP sends nothing.
                if (event.x < 0 || event.y < 0 || event.x > width || event.y > height) {
                    if (!ignoreUntilLift) {
                        clearPendingAnimation(this)
                        onUp()
                        ignoreUntilLift = true
                    }
                }
                true
            }

            // A cancelled gesture is treated like leaving the view: the press animation is undone
            // and no click fires.
            MotionEvent.ACTION_CANCEL -> {
                clearPendingAnimation(this)
                onUp()
                ignoreUntilLift = true
                true
            }

            else -> true
        }
    }
}

/**
 * sendClickEvent in the receiver form: logs the click event of this view, then runs onClick.
 */
@JvmName("sendClickEventOf")
internal fun View.sendClickEvent(eventName: String?, onClick: () -> Unit) = sendClickEvent(this, eventName, onClick)

/**
 * Runs the click listener for the clicked view (the action sendClickEvent runs after logging).
 */
class ClickRunnable(
    private val listener: View.OnClickListener,
    private val view: View,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        listener.onClick(view)
    }
}
