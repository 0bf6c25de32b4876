/*
 * Runs one of five deferred actions, chosen by kind, on the five stored values, and returns that
 * action's result when invoked. The primary constructor stores untyped values, and each branch
 * casts them to the types it needs, so a kind paired with values of other types fails with
 * ClassCastException. Kind 0 shows a paywall dialog and kind 1 fetches a location before loading a
 * paywall. Kinds 2 and 3, and any other value, forward the values unchanged to static helpers.
 */
package com.github.selnodex

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.github.selnodex.data.SelnodexEvent
import com.github.selnodex.data.PaywallEntryPoint
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.inmobi.media.em
import com.bridatro.maps.gpslocation.apps.ui.fragments.nearby.NearbyFragment
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

internal class DialogActionTask constructor(
    private val target: Any?,
    private val callback: Any?,
    private val text: Serializable?,
    private val entryPoint: Any?,
    private val payload: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Builds a kind 2 task; text and callback go into the fields of the same name, so invoke
     * passes text before callback to HandleInvocationsFromAdViewer.u, in this constructor's own
     * order.
     */
    constructor(target: HandleInvocationsFromAdViewer, text: String, callback: String, entryPoint: String, payload: AdObject) : this(
        target as Any?,
        callback as Any?,
        text as Serializable?,
        entryPoint as Any?,
        payload as Any?,
        2
    )

    override operator fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val dialog = target as CommonPaywallDialog
                val listener = callback as((SelnodexEvent?)->Unit)?
                val placementId = text as String
                val entryPoint = entryPoint as PaywallEntryPoint
                val activity = payload as FragmentActivity
                // If the clone fails, the showing flag is cleared and the listener gets
                // PaywallClosed, so the caller is not left waiting for a dialog that never opens;
                // the task returns false.
                val customDialog = Paywall.cloneDialog(dialog)
                if (customDialog == null) {
                    Log.e("ADH_SelnodexDialog", "customDialog is null")
                    Paywall.clearShowingFlag()
                    listener?.invoke(SelnodexEvent.PaywallClosed)
                    return false
                }
                customDialog.placementId = placementId
                customDialog.entryPoint = entryPoint
                customDialog.eventListener = listener
                // The show result is also the task's result; on false the showing flag is cleared
                // here, as in the clone-failure path.
                Paywall.showDialogFragment(
                    activity,
                    customDialog,
                    listener,
                ).also { if (!it) Paywall.clearShowingFlag() }
            }
            1 -> {
                val app = target as Context
                val fragment = callback as NearbyFragment
                val placementId = text as String
                val mode = entryPoint as String
                val extra = payload as String
                // The paywall is fetched only inside the location callback, so it waits for the
                // lookup to finish; the task itself returns Unit at once.
                PiriMapLocationAccess.fetchLastLocation(app, null) { location ->
                    fragment.fetchPaywallWithLocation(placementId, mode, extra, location)
                }
                Unit
            }
            2 -> HandleInvocationsFromAdViewer.u(
                target as HandleInvocationsFromAdViewer,
                text as String,
                callback as String,
                entryPoint as String,
                payload as AdObject
            )
            // Kind 3 and every other kind call the two overloads of em.a; they differ only in the
            // types expected for text and entryPoint.
            3 -> em.a(
                target as XmlPullParser,
                callback as em,
                text as ArrayList<em>,
                entryPoint as Ref.ObjectRef<String>,
                payload as ArrayList<Int>
            )
            else -> em.a(
                target as XmlPullParser,
                callback as em,
                text as Ref.BooleanRef,
                entryPoint as Ref.BooleanRef,
                payload as ArrayList<Int>
            )
        }
    }
}
