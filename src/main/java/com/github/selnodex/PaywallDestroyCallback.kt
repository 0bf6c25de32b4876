package com.github.selnodex

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment lifecycle callback that fires when the paywall fragment is
 * destroyed and clears the "is showing" flag.
 *
 * Registered before `show()` and unregistered after the
 * first PAYWALL_TAG destruction.
 */
internal class PaywallDestroyCallback : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Only the paywall fragment clears the flag; others are ignored.
        if (f.tag != Paywall.PAYWALL_TAG) return
        Paywall.clearShowingFlag()
        // One-shot: unregistered after the first paywall destruction.
        fm.unregisterFragmentLifecycleCallbacks(this)
        if (Paywall.destroyCallback === this) {
            Paywall.destroyCallback = null
        }
        // Run the queued callbacks on the main thread.
        val callbacks = synchronized(Paywall.pendingCallbacks) {
            // Copied and cleared under the lock, so the callbacks run outside it and ones queued
            // meanwhile wait for the next destruction.
            Paywall.pendingCallbacks.toList().also { Paywall.pendingCallbacks.clear() }
        }
        if (callbacks.isNotEmpty()) {
            // Posted, so callbacks run after this lifecycle callback returns.
            Handler(Looper.getMainLooper()).post {
                callbacks.forEach { it.run() }
            }
        }
    }
}
