/*
 * Runs one small callback per invocation, picked by a `when` over the fixed `kind`. Kinds 0 and 1
 * broadcast the input to every listener held by a manager, kinds 3 to 6 forward a view or count to
 * ToolbarHelper, and 12 to 17 test single characters. Kinds 18 to 21 narrow coroutine elements or
 * look up serializers, and 22 onward hand the input to helper calls. Every branch casts the input
 * unchecked, so a value of the wrong type throws ClassCastException.
 */
package app.actions

import android.util.Log
import android.view.View
import com.github.ai.AIMusicManager
import com.github.ai.AIVideoManager
import com.github.ai.model.MusicAIMessage
import com.github.ai.model.SuccessProvider
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.E3
import com.inmobi.media.F1
import com.inmobi.media.N2
import com.inmobi.media.ai
import com.inmobi.media.ch_2
import com.inmobi.media.fg
import com.inmobi.media.gf
import com.inmobi.media.l6
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

// Runs one of several small callbacks, chosen by [kind].
@OptIn(InternalSerializationApi::class)
class ActionDispatcher(
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The TypeReference argument is never read. This constructor always builds kind 7, whose
     * invoke returns "*" whatever the input.
     */
    constructor(reference: TypeReference) : this(7)

    override fun invoke(input: Any?): Any? {
        // Any kind outside 0 to 28, including negatives, reaches the else branch and must be given
        // an Int.
        return when (kind) {
            0 -> {
                val message = input as MusicAIMessage
                // Walks the listener map's values as they are at call time and passes the same
                // message to each one. The result is Unit.
                for (listener in AIMusicManager.listeners.values) {
                    listener.invoke(message)
                }
                Unit
            }
            1 -> {
                val video = input as SuccessProvider.VideoAI
                for (listener in AIVideoManager.listeners.values) {
                    listener.invoke(video)
                }
                Unit
            }
            2 -> {
                Log.d("ADH_ReportMessage", "reportMessage: success", null)
                Unit
            }
            // Kinds 3 to 5 return whatever the ToolbarHelper call returns, not Unit.
            3 -> ToolbarHelper.onRightLikeClick(input as View)
            4 -> ToolbarHelper.onRightIconClick(input as View)
            5 -> ToolbarHelper.onLeftIconClick(input as View)
            6 -> {
                // The Int input is passed with the fixed key "home_like_pre".
                ToolbarHelper.updateLikeCount("home_like_pre", input as Int)
                Unit
            }
            7 -> "*"
            8 -> (input as Sequence<*>).iterator()
            9 -> input is io.bidmachine.analytics.internal.h.a_2
            // True only for a null input, so it never casts and never throws.
            10 -> input == null
            11 -> {
                // The searched array is always null here, so this branch always fails.
                (null as Array<Any?>?)!!.contains(input)
                throw NullPointerException()
            }
            // Kinds 12 and 13 are identical checks, as are kinds 15 and 16.
            12 -> (input as Char) == '-'
            13 -> (input as Char) == '-'
            14 -> {
                val charValue = input as Char
                charValue == 'T' || charValue == 't'
            }
            15 -> (input as Char) == ':'
            16 -> (input as Char) == ':'
            17 -> {
                val charValue = input as Char
                // ':' comes right after '9', so this holds exactly for '0' through '9'. For
                // example, '5' gives true and ':' gives false.
                charValue >= '0' && charValue < ':'
            }
            // The first cast throws for anything that is not a context element. The safe cast then
            // yields null for an element that is not a dispatcher.
            18 -> (input as CoroutineContext.Element) as? CoroutineDispatcher
            19 -> (input as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val kc = input as KClass<Any>
                // Tries serializerOrNull first. If that finds nothing, an interface gets a
                // PolymorphicSerializer and any other class gets null.
                kc.serializerOrNull() ?: if (kc.java.isInterface) PolymorphicSerializer(kc) else null
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val kc = input as KClass<Any>
                val serializer = kc.serializerOrNull() ?: if (kc.java.isInterface) PolymorphicSerializer(kc) else null
                // Uses the same lookup as kind 20 and wraps any result so it also accepts null. It
                // stays null when nothing is found.
                serializer?.nullable
            }
            // Kinds 22 to 28 return whatever the named helper returns for the cast input.
            22 -> E3.a(input as N2)
            23 -> F1.a(input as AppSetIdInfo)
            24 -> ai.a(input as N2)
            25 -> ch_2.a(input as String)
            26 -> ch_2.b(input as String)
            27 -> fg.a(input as WeakReference<*>)
            28 -> gf.a(input as Map.Entry<*, *>)
            else -> l6.a(input as Int)
        }
    }
}
