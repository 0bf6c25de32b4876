// Stand-in for the zenberix permission library's context provider (com.github.zenberix.common is not
// served): the manifest's provider keeps the application context for the library.
package com.github.zenberix.common

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Saves the application context on creation; getAppContext throws IllegalStateException before
 * then, and data calls answer null or 0.
 */
class CommonPermissionProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        appContext = context?.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun getAppContext(): Context = appContext ?: error("CommonPermissionProvider is not created")
    }
}
