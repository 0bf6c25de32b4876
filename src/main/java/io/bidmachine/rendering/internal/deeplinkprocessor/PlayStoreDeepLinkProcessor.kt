package io.bidmachine.rendering.internal.deeplinkprocessor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.bidmachine.util.Executable
import io.bidmachine.util.ProcessUrlResult
import io.bidmachine.util.SystemComponent
import io.bidmachine.util.UiUtils
import io.bidmachine.util.appendQueryParams

class PlayStoreDeepLinkProcessor : DeepLinkProcessor {
    override fun canHandle(uri: Uri): Boolean {
        return try {
            when (uri.scheme) {
                "market" -> {
                    uri.host == "details" &&
                            uri.queryParameterNames.contains("id")
                }
                else -> {
                    uri.host == "play.google.com" &&
                            uri.queryParameterNames.contains("id") &&
                            (uri.path == "/d" || uri.path == "/store/apps/details")
                }
            }
        } catch (e: Throwable) {
            // Any exception while reading the URI parts means the link is not handled.
            false
        }
    }

    override fun handle(
        context: Context,
        uri: Uri,
        executable: Executable,
    ) {
        val builder = Uri.Builder()
            .scheme("https")
            .authority("play.google.com")
            .path("/d")
        // Scheme, authority and path are fixed above, so the incoming link contributes only
        // through appendQueryParams and never changes the target host.
        builder.appendQueryParams(uri, emptyList())
        val playStoreUri = builder.build()

        val processUrlResult = try {
            val intent = Intent(Intent.ACTION_VIEW, playStoreUri)
            intent.setPackage("com.android.vending")
            intent.putExtra("overlay", true)
            intent.putExtra("callerId", context.packageName)

            // A null resolution means no activity in the Play Store package accepts the intent, so
            // nothing is started.
            if (intent.resolveActivity(context.packageManager) != null) {
                if (context is Activity) {
                    context.startActivityForResult(intent, 0)
                } else {
                    context.startActivity(intent)
                }

                ProcessUrlResult(true, SystemComponent.InlineInstall)
            } else {
                ProcessUrlResult.NOT_PROCESSED
            }
        } catch (e: Throwable) {
            // Any failure while building or launching the intent is also reported as not
            // processed, so notifyResult runs on every path.
            ProcessUrlResult.NOT_PROCESSED
        }

        UiUtils.notifyResult(processUrlResult, executable)
    }
}
