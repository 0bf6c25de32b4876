package com.github.evvelia

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ContextShare {

    /**
     * Must be set before currentContext reaches its final fallback, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Activity types that give way to the last tracked activity of another type.
     */
    val activityTypes = linkedSetOf<Class<*>>()

    /**
     * Weak references, so tracking never keeps a destroyed activity alive.
     */
    internal var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Holds the last activity whose type is not in activityTypes.
     */
    internal var foregroundActivityRef: WeakReference<Activity>? = null

    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so the resume callback can snapshot the list while other threads add to it.
     */
    internal val pendingActions = CopyOnWriteArrayList<(Activity) -> Unit>()

    /**
     * Current [Activity] instance or returns null if there is no running [Activity].
     */
    val currentActivity: Activity?
        get() {
            val tracked = currentActivityRef?.get()
            // With nothing tracked, currentContext is appContext, which unwraps to an activity
            // only if one is in its base chain.
            val activity = tracked ?: findActivity(currentContext)

            return if (activity != null && isRegisteredActivity(activity)) {
                // A registered type gives way to a live foreground activity. A finishing or
                // destroyed foreground one is ignored.
                foregroundActivityRef?.get()?.takeIf { foreground ->
                    !foreground.isFinishing && !foreground.isDestroyed
                } ?: activity
            } else {
                activity
            }
        }

    /**
     * Walks the baseContext chain and stops at the first Activity or at a non-wrapper.
     */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    /**
     * Strict activity access:
     * Throws if no foreground activity is currently available.
     */
    @JvmStatic
    fun requireActivity(): Activity {
        // The returned activity is not checked for finishing or destroyed.
        return currentActivity ?: error(
            "No foreground activity available. Use getActivity { } to wait for one."
        )
    }

    fun getActivity(block: (Activity) -> Unit) {
        val activity = currentActivity

        // Queued blocks run only on the next onActivityResumed.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            pendingActions += block
            return
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            block(activity)
        } else {
            // The activity is captured now, so the posted block may run after it has finished.
            mainHandler.post { block(activity) }
        }
    }

    /**
     * Tracked activity (or its live foreground replacement), falling back to the application context.
     */
    val currentContext: Context
        @JvmName("currentContextValue") get() {
            val activity = currentActivityRef?.get()
            val activityContext = activity
                ?.let { tracked ->
                    if (!isRegisteredActivity(tracked)) {
                        tracked
                    } else {
                        foregroundActivityRef?.get()?.takeIf { foreground ->
                            !foreground.isFinishing && !foreground.isDestroyed
                        }
                    }
                }
            // A registered activity with no live foreground still beats appContext.
            return activityContext ?: activity ?: appContext
        }

    /**
     * The same context as [currentContext], in the call form the callers use (Kotlin and Java).
     */
    @JvmStatic
    fun getCurrentContext(): Context = currentContext

    @JvmStatic
    fun getContext(): Context = currentContext

    /**
     * [getActivity] in the form the callers use: the block gets the activity both as receiver and
     * as parameter, so `runWithActivity { activity -> }`, `{ it }` and `{ this }` all read it.
     */
    fun runWithActivity(block: Activity.(Activity) -> Unit) {
        getActivity { activity -> activity.block(activity) }
    }

    fun getContext(block: (Context) -> Unit) {
        val context = currentContext

        if (Looper.myLooper() == Looper.getMainLooper())
            // The context is captured before posting, not when the block runs.
            block(context) else mainHandler.post {
            block(context)
        }
    }

    internal fun isRegisteredActivity(activity: Activity): Boolean {
        // isInstance, so subclasses of a registered type also count.
        return activityTypes.any { it.isInstance(activity) }
    }
}
