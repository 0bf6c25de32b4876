package com.github.selnodex

import android.util.Log
import androidx.compose.animation.core.a_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.github.selnodex.data.SelnodexEvent
import com.github.selnodex.data.PaywallEntryPoint
import com.github.evvelia.ContextShare
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unified entry point for paywall presentation.
 *
 * Owns the cross-cutting concerns of "show a paywall":
 * - click-delay protection (prevents rapid double-tap)
 * - re-entrancy guard (blocks if a paywall is already showing)
 * - removal of any existing paywall dialog
 * - activity liveness + fragment-manager state guards
 * - typed event return (`(SelnodexEvent) -> Unit`)
 *
 * After a successful show, the flag is cleared when the fragment actually
 * destroys (via [PaywallDestroyCallback.onFragmentDestroyed]).
 */
object Paywall {

    private const val TAG = "ADH_SelnodexDialog"
    /**
     * A show within 600 ms of the last successful show is refused.
     */
    private const val CLICK_DELAY_MS = 600L
    internal const val PAYWALL_TAG = "paywall_dialog"


    private var lastShowTimeMillis = 0L
    internal var destroyCallback: PaywallDestroyCallback? = null

    /**
     * True from a successful compareAndSet until the destroy callback or a failed show path clears
     * it.
     */
    internal val showInProgress = AtomicBoolean(false)

    /** The show-in-progress flag under the name the app's Java callers read. */
    @JvmField
    val isShowing: AtomicBoolean = showInProgress
    /**
     * Guarded by synchronizing on the list itself; drained by PaywallDestroyCallback.
     */
    internal val pendingCallbacks = mutableListOf<Runnable>()

    fun showPaywall(
        placementId: String,
        entryPoint: PaywallEntryPoint,
        dialog: CommonPaywallDialog,
        listener: ((SelnodexEvent) -> Unit)? = null,
    ) {
        val now = System.currentTimeMillis()
        // E.g. last success at 10 000 ms and a call at 10 400 ms gives 400 < 600, so it is
        // blocked.
        if (now - lastShowTimeMillis < CLICK_DELAY_MS) {
            Log.e(TAG, "Dialog show blocked due to click delay protection", null)
            // Every refused show still reports PaywallClosed, so the caller always gets a final
            // event.
            listener?.invoke(SelnodexEvent.PaywallClosed)
            return
        }

        // Check and set in one step, so only one concurrent caller proceeds.
        if (!showInProgress.compareAndSet(false, true)) {
            Log.e(TAG, "Paywall show blocked, already showing", null)
            listener?.invoke(SelnodexEvent.PaywallClosed)
            return
        }

        // The flag is already set here, so every path that does not show must clear it.
        ContextShare.runWithActivity { dismissCallback ->
            val activity = dismissCallback as? FragmentActivity ?: run {
                Log.e(
                    TAG,
                    "Paywall show failed: usableActivity is not a FragmentActivity, placementId=$placementId",
                    null,
                )
                clearShowingFlag()
                listener?.invoke(SelnodexEvent.PaywallClosed)
                return@runWithActivity
            }

            // The show flow (kind 4 of the merged a_2): premium and paywall_enable checks, then the
            // remote paywall (PaywallRemoteDialog) when the placement's builder configuration is
            // cached or loads, else a copy of the custom dialog; offline only the custom one.
            a_2(listener, dialog, placementId, entryPoint).invoke(activity)
        }
    }

    private fun removeFragment(
        activity: FragmentActivity,
        fragment: DialogFragment,
    ) {
        // Nothing to remove when the fragment is not added.
        if (!fragment.isAdded) return
        activity.supportFragmentManager.beginTransaction().apply {
            remove(fragment)
            commitAllowingStateLoss()
        }
    }

    private fun dismissPaywallDialog(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        (fm.findFragmentByTag(PAYWALL_TAG) as? DialogFragment)?.let { removeFragment(activity, it) }
        // executePendingTransactions() is only attempted while state is unsaved; any exception is
        // ignored.
        if (!fm.isStateSaved) {
            try {
                fm.executePendingTransactions()
            } catch (ignored: Exception) {
            }
        }
    }

    // region Shared infrastructure

    /**
     * Removes [remotePaywallDialog] and any paywall dialog, clears the
     * showing flag and reports [SelnodexEvent.PaywallClosed] to [listener].
     */
    @JvmStatic
    fun replaceRemoteDialog(
        activity: FragmentActivity,
        remotePaywallDialog: PaywallRemoteDialog,
        listener: ((SelnodexEvent) -> Unit)?,
        task: () -> Any?,
    ) {
        removeFragment(activity, remotePaywallDialog)
        dismissPaywallDialog(activity)

        // Checked right after the pending transactions ran, so a fragment still present means
        // removal did not complete.
        val stillShowing = remotePaywallDialog.isAdded
            || activity.supportFragmentManager.findFragmentByTag(PAYWALL_TAG) != null
        if (stillShowing) {
            Log.e(TAG, "Paywall tag still present after remote dismiss, cannot swap to custom", null)
            clearShowingFlag()
            listener?.invoke(SelnodexEvent.PaywallClosed)
            return
        }

        // Either way the flag is cleared and the listener gets PaywallClosed; only the log
        // differs.
        clearShowingFlag()
        listener?.invoke(SelnodexEvent.PaywallClosed)
    }

    /**
     * Clears the "is showing" flag. Called by:
     * - [replaceRemoteDialog]
     * - [PaywallDestroyCallback.onFragmentDestroyed] after fragment destruction
     */
    fun clearShowingFlag() {
        showInProgress.set(false)
    }

    /** [clearShowingFlag] under the name the show flow calls it by. */
    @JvmStatic
    fun resetState() = clearShowingFlag()

    @JvmStatic
    fun showDialogFragment(
        activity: FragmentActivity,
        dialog: CommonSelnodexDialog,
        listener: ((SelnodexEvent) -> Unit)?,
    ): Boolean {
        if (activity.isFinishing || activity.isDestroyed) {
            listener?.invoke(SelnodexEvent.PaywallClosed)
            return false
        }

        val fm = activity.supportFragmentManager
        // Committing a show after state is saved would throw, so the show is refused.
        if (fm.isStateSaved) {
            Log.e(TAG, "FragmentManager state is saved, cannot show DialogFragment", null)
            listener?.invoke(SelnodexEvent.PaywallClosed)
            return false
        }

        // Any previous paywall is removed first so the tag check below can pass.
        dismissPaywallDialog(activity)

        // A fragment instance cannot be added twice, so a reused attached instance is refused.
        if (dialog.isAdded || dialog.isRemoving) {
            Log.e(TAG, "Cannot show paywall, dialog already attached", null)
            listener?.invoke(SelnodexEvent.PaywallClosed)
            return false
        }

        if (fm.findFragmentByTag(PAYWALL_TAG) != null) {
            Log.e(TAG, "Cannot show paywall, tag still occupied", null)
            listener?.invoke(SelnodexEvent.PaywallClosed)
            return false
        }

        if (!fm.isStateSaved) {
            try {
                fm.executePendingTransactions()
            } catch (ignored: Exception) {
            }
        }

        try {
            val frManager = activity.supportFragmentManager
            // Unregister any stale callback from a previous paywall show
            destroyCallback?.let { frManager.unregisterFragmentLifecycleCallbacks(it) }
            val callback = PaywallDestroyCallback().also { destroyCallback = it }
            // Registered before show() so the paywall's destruction is never missed;
            // non-recursive, so only this manager's direct fragments are seen.
            frManager.registerFragmentLifecycleCallbacks(callback, false)

            dialog.show(fm, PAYWALL_TAG)
            if (!fm.isStateSaved) {
                try {
                    fm.executePendingTransactions()
                } catch (ignored: Exception) {
                }
            }
            // showInProgress stays true until fragment actually destroys
            // (cleared by PaywallDestroyCallback.onFragmentDestroyed)
            lastShowTimeMillis = System.currentTimeMillis()
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Exception in showDialogFragment: ${e.message}", null)
            listener?.invoke(SelnodexEvent.PaywallClosed)
            return false
        }
    }

    // endregion

    @JvmStatic
    fun cloneDialog(
        dialog: CommonPaywallDialog?
    ): CommonPaywallDialog? {
        if (dialog == null) return null
        // Needs an accessible no-argument constructor or reflection throws; placementId,
        // entryPoint and listener are not copied.
        return dialog.javaClass.getDeclaredConstructor().newInstance() as CommonPaywallDialog
    }

}
