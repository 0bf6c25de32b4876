/*
 * Reacts to a permission result from AdhPermissionUtils. A denial returns at once. A grant sets
 * OnResumeController.skipNextResume, builds an ACTION_PICK intent over the external image store,
 * and then enters the try block below.
 */
package com.github.cyvirel.base.utils

import android.content.Intent
import android.provider.MediaStore
import android.util.Log

import com.github.cyvirel.utils.on_resume.OnResumeController
import com.github.zenberix.AdhPermissionUtils

class GalleryPermissionListener : AdhPermissionUtils.AdhPermissionListener {
    override fun onResult(granted: Boolean) {
        if (!granted)
            return

        OnResumeController.skipNextResume = true

        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        // Always fails; the error is logged and then rethrown.
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            Log.e("GalleryCameraUtils", "openGallery: ", e)
            throw NullPointerException()
        }
    }
}
