/*
 * A LinearLayout whose value and unit are each handed, with the view, to an
 * InformationTextRunnable posted on the main looper, so callers on any thread can set them.
 */
package com.bridatro.maps.gpslocation.apps.ui.views

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import runnables.InformationTextRunnable

@SuppressLint("Recycle", "CustomViewStyleable")
class InformationContainer
protected constructor() : LinearLayout(null) {

    var value: String
        get() = null.toString()
        set(value) {
            // The runnable is queued, not run, so its work happens on the main thread after this
            // setter returns.
            Handler(Looper.getMainLooper()).post(InformationTextRunnable(this, value))
        }

    fun setAsWarn(isWarning: Boolean) {
        if (isWarning) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    fun setUnit(value: String?) {
        Handler(Looper.getMainLooper()).post(InformationTextRunnable(this, value))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
