/*
 * Reacts to a permission result from AdhPermissionUtils. A denial returns at once. A grant first
 * sets OnResumeController.skipNextResume and then runs the try block below.
 */
package com.github.cyvirel.base.utils

import com.github.cyvirel.utils.on_resume.OnResumeController
import com.github.zenberix.AdhPermissionUtils

class CameraPermissionListener : AdhPermissionUtils.AdhPermissionListener {
    override fun onResult(granted: Boolean) {
        if (!granted)
            return

        // Set before the try block, so the flag stays set even though the block ends in an
        // exception.
        OnResumeController.skipNextResume = true

        // Always fails; the error is printed and then rethrown.
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
            throw NullPointerException()
        }
    }
}
