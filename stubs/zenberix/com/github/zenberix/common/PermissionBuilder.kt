// Stand-in for the zenberix permission library's request builder (com.github.zenberix.common is not served).
package com.github.zenberix.common

import android.content.Context

/** What to ask for, whom to tell, and the texts of the "denied, go to settings" dialog. */
abstract class PermissionBuilder {
    var listener: PermissionListener? = null
    var permissions: Array<String>? = null
    var gotoSettingButtonText: CharSequence? = null
    var deniedTitle: CharSequence? = null
    var deniedMessage: CharSequence? = null
    val context: Context
        get() = CommonPermissionProvider.getAppContext()

    /** Asks for [permissions] and reports the answer to [listener]. */
    abstract fun check()
}
