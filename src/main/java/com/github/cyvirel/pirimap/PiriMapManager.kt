/*
 * Lifecycle observer whose only added behaviour is on resume: it bumps the shared MapRepository
 * session count and then asks the repository to reload. The other lifecycle callbacks just call
 * their default implementations.
 */
package com.github.cyvirel.pirimap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.github.cyvirel.pirimap.data.repository.MapRepository

class PiriMapManager : DefaultLifecycleObserver {

    /**
     * Both handlers default to null, so a caller may supply either one, both or neither.
     */
    data class Callbacks(
        val onRequestVehicleProfile: (() -> Unit)? = null,
        val onExitRoot: (() -> Unit)? = null
    )

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The count rises before reload is called, and each resume adds one.
        MapRepository.sessionCount++
        MapRepository.reload()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
