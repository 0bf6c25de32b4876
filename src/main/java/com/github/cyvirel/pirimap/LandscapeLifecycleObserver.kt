/*
 * Lifecycle observer whose only callback, onResume, throws NullPointerException each time the
 * owner resumes.
 */
package com.github.cyvirel.pirimap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LandscapeLifecycleObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
