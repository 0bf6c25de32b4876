package com.github.cyvirel.utils.on_resume

/**
 * Process-wide flags; both start false.
 */
object OnResumeController {
    var resumeEnabled: Boolean = false

    var pendingResume: Boolean = false
}
