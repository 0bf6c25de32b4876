package com.github.cyvirel.utils.on_resume

/**
 * Process-wide flags; both start false.
 */
object OnResumeController {
    @JvmField
    var resumeEnabled: Boolean = false

    @JvmField
    var pendingResume: Boolean = false

    // Set by the screens before they leave for a system screen (permission dialog, camera,
    // gallery, store), so the return from it is not taken for a new app resume.
    @JvmField
    var skipNextResume: Boolean = false

    @JvmField
    var ignoreNextResume: Boolean = false

    @JvmField
    var pendingResumeAction: Boolean = false
}
