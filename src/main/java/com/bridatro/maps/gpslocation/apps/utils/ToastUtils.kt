package com.bridatro.maps.gpslocation.apps.utils

import android.widget.Toast
import com.github.evvelia.ContextShare

/** Short toasts the screens show. */
object ToastUtils {
    /** An error message (e.g. a failed load) as a short toast on the current screen. */
    @JvmStatic
    fun showError(message: String) {
        Toast.makeText(ContextShare.getCurrentContext(), message, Toast.LENGTH_SHORT).show()
    }
}
