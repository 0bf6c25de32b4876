package com.github.cyvirel.utils.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import com.github.cyvirel.utils.R
import com.github.evvelia.ContextShare

object NetworkManager {

    /** Latest known connectivity state across the full app lifecycle. */
    @Volatile
    var isNetworkAvailable: Boolean = true
        /**
         * Changed only by setNetworkAvailable.
         */
        private set

    /** [isNetworkAvailable] under the name the screens read. */
    val isConnected: Boolean get() = isNetworkAvailable

    /**
     * Change notifications run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** The main-thread handler, for callers that post onto the same queue. */
    val handler: Handler get() = mainHandler
    // Set by the application when it registers the default-network callback.
    var networkCallback: NetworkStateCallback? = null
    @JvmField
    var connectivityManager: ConnectivityManager? = null
    val listeners = LinkedHashSet<(Boolean) -> Unit>()
    private val queue = ArrayDeque<(Boolean) -> Unit>()
    private var isDispatching = false

    private class NetworkAvailabilityRunnable(private val isConnected: Boolean) : Runnable {
        override fun run() {
            // The snapshot lets listeners add or remove others mid-dispatch. The membership check
            // skips any listener removed before its turn.
            val snapshot = listeners.toList()
            for (listener in snapshot) {
                if (listener in listeners) {
                    listener(isConnected)
                }
            }
        }
    }

    /** Registers a connectivity change listener. The listener is immediately
     *  notified with the current state. */
    fun addListener(listener: (Boolean) -> Unit) {
        // A duplicate registration is ignored and gets no initial callback.
        if (listeners.add(listener)) {
            // Listeners added from inside another listener's initial callback are queued for the
            // outer loop rather than called recursively. This keeps registration order.
            queue.addLast(listener)
            if (!isDispatching) {
                isDispatching = true
                try {
                    while (queue.isNotEmpty()) {
                        val item = queue.removeFirst()
                        if (item in listeners) {
                            item(isNetworkAvailable)
                        }
                    }
                } finally {
                    // Reset even if a listener throws, so later registrations still dispatch.
                    isDispatching = false
                }
            }
        }
    }

    /** Opens the system network settings screen, trying several fallbacks. */
    @JvmStatic
    fun openNetworkSettings(context: Context) {
        val isActivity = context is Activity
        val activity = context as? Activity
        // A finishing or destroyed activity cannot launch settings, so only the toast is shown.
        if (isActivity) {
            if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                showNoInternetToast()
                return
            }
        }

        val intents = mutableListOf<Intent>()
        // The connectivity panel needs API 29+. Candidates run from the most specific screen to
        // general settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intents += Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
        }
        intents += Intent(Settings.ACTION_WIFI_SETTINGS)
        intents += Intent(Settings.ACTION_WIRELESS_SETTINGS)
        intents += Intent(Settings.ACTION_SETTINGS)

        val packageManager = context.packageManager
        for (intent in intents) {
            if (isActivity) {
                val activity = context as? Activity
                // Rechecked before every attempt.
                if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                    continue
                }
            }
            // Copied so the added flag never changes the list entries.
            val candidate = Intent(intent)
            if (!isActivity) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                candidate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // API 33+ takes ResolveInfoFlags; older levels use the int overload.
            val resolves = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.resolveActivity(
                    candidate,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                ) != null
            } else {
                packageManager.resolveActivity(candidate, PackageManager.MATCH_DEFAULT_ONLY) != null
            }
            // Skips intents that no activity on this device handles.
            if (!resolves) {
                continue
            }

            try {
                context.startActivity(candidate)
                return
            } catch (_: Exception) {
                // Any launch failure falls through to the next candidate.
                continue
            }
        }

        // Reached only when no candidate could be started.
        showNoInternetToast()
    }

    /**
     * Reads the current default network of [manager]: available when it has internet capability.
     * Listeners are told only of a change, as with the callback.
     */
    fun updateState(manager: ConnectivityManager) {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        setNetworkAvailable(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    }

    fun showNoInternetToast() {
        @Suppress("DEPRECATION")
        Toast.makeText(ContextShare.getCurrentContext(), R.string.adh_no_internet_connection, Toast.LENGTH_SHORT)
            .show()
    }

    private fun setNetworkAvailable(isOnline: Boolean) {
        // Only actual changes are posted, so listeners never get the same state twice in a row.
        if (isNetworkAvailable != isOnline) {
            isNetworkAvailable = isOnline
            // The field updates at once. Listeners see the change later, on the main thread.
            mainHandler.post(NetworkAvailabilityRunnable(isOnline))
        }
    }

    class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = setNetworkAvailable(true)
        override fun onLost(network: Network) = setNetworkAvailable(false)
    }
}

/**
 * The callback the application registers for the default network; it sets NetworkManager's state.
 */
typealias NetworkInitCallback = NetworkManager.NetworkStateCallback

/**
 * Opens the network settings screen from this activity (see NetworkManager.openNetworkSettings).
 */
fun Activity.openNetworkSettingsView() = NetworkManager.openNetworkSettings(this)
