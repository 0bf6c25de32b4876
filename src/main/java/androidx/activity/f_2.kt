/*
 * Runs one of five bodies on the given ComponentActivity, chosen by kind: 0 reports it fully drawn
 * and yields Unit, 1 yields ComponentActivity.b(activity), 2 a DirectNavigationEventInput first
 * passed to the dispatcher's b, 3 a SavedStateViewModelFactory over the application, activity and
 * intent extras, and any other kind an OnBackPressedDispatcher.
 */
package androidx.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigationevent.DirectNavigationEventInput

// Lazily creates one of the activity's members; kind selects which one.
class f_2(
    @JvmField val activity: ComponentActivity,
    @JvmField val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            activity.reportFullyDrawn()
            Unit
        }
        1 -> {
            ComponentActivity.b(activity)
        }
        2 -> {
            DirectNavigationEventInput().also { activity.navigationEventDispatcher.b(it) }
        }
        3 -> SavedStateViewModelFactory(
            activity.application,
            activity,
            activity.intent?.extras,
        )
        else -> {
            OnBackPressedDispatcher(d(activity, 0)).apply {
                // Further wiring happens only on API 33 and later: off the main thread it is
                // posted to the main looper, on it it is added to the lifecycle at once.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(e(0, activity, this))
                    } else {
                        activity.lifecycle.a(g(0, this, activity))
                    }
                }
            }
        }
    }
}
