/*
 * Packs many unrelated one-argument callbacks into one Function1. An integer case fixed at
 * construction picks the behaviour, and up to three captured values are stored untyped and cast
 * back inside invoke. The typed constructors fix the case to 0, 1 or 21, while the generic
 * constructor takes it explicitly; callers then call invoke with the callback's single argument.
 * Branches cover scroll-animation frames, lifecycle observer setup, navigation and Room
 * delegations, consent, paywall and network callbacks, pager stepping, raw-query row collection
 * and AI chat events. State between calls lives only in the captured objects and Ref holders,
 * which several branches change.
 */
package androidx.compose.foundation.gestures

import android.content.Context
import android.location.Location
import android.view.View
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.v
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomRawQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import callbacks.ConsentShownCallback
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.github.selnodex.SelnodexHelper
import com.github.selnodex.CommonPaywallDialog
import com.github.selnodex.PurchaseCallback
import com.github.selnodex.data.SelnodexEvent
import com.github.cyvirel.base.application.CommonApplication
import com.github.cyvirel.pirimap.PiriMapListener
import com.github.cyvirel.pirimap.PiriMapView
import com.github.cyvirel.utils.extensions.ClickRunnable
import com.github.cyvirel.utils.extensions.sendClickEvent
import com.github.cyvirel.utils.setting.ConsentShowResult
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.utilities.NetworkManager
import com.github.ai.AICreditsManager
import com.github.ai.model.AIEvent
import com.github.ai.model.Credits
import com.github.ai.model.SuccessProvider
import com.github.ai.util.AIClientUtil
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ka
import com.inmobi.media.Uc
import com.inmobi.media.pe
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficGuidePageDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.VideoDao_Impl
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuidePage
import com.bridatro.maps.gpslocation.apps.databinding.FragmentAiAssistantBinding
import com.bridatro.maps.gpslocation.apps.ui.adapters.TrafficGuidePagerAdapter
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateDialog
import com.bridatro.maps.gpslocation.apps.ui.fragments.ai.AIAssistantFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.ai.ChatMessage
import com.bridatro.maps.gpslocation.apps.ui.fragments.ai.FragmentTask
import com.bridatro.maps.gpslocation.apps.ui.fragments.ai.MessageTask
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderFragment
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * Shared [Function1] implementation; [caseId] selects which captured lambda body runs.
 */
@Suppress("UNCHECKED_CAST")
class d : Function1<Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 21 have their own branches, and any other value
     * falls to the last delegation branch.
     */
    @JvmField
    val caseId: Int

    /**
     * Captured values whose type and meaning depend on caseId. They are held as Any? and cast in
     * invoke, so constructor arguments must match the casts of the chosen branch or invoke throws
     * ClassCastException.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(ka: Ka, tag: String, job: Job) {
        // The job goes into second and the tag into third, the reverse of the parameter order.
        // Branch 21 reads them back the same way.
        this.caseId = 21
        this.first = ka
        this.third = tag
        this.second = job
    }

    /**
     * Each branch casts its captured fields and the argument, then either acts and returns Unit,
     * returns a built list (cases 14 to 16), or returns whatever the delegated helper returns.
     */
    override operator fun invoke(arg: Any?): Any? {
        return when (caseId) {
            // Handles one frame of a scroll animation: arg is the amount the animation wants to
            // scroll in this frame.
            0 -> {
                val node = first as ContentInViewNode
                val job = second as Job
                val scope = third as NestedScrollScope
                val floatValue = arg as Float
                // The sign is applied before the scroll chain and again to its result, so
                // consumedScroll comes back in the same direction as floatValue. Example:
                // floatValue 10 with node.q false gives scrollDelta -10; if the chain yields -4,
                // consumedScroll is -4 × -1 = 4.
                val sign = if (node.q) 1.0f else -1.0f
                val scrollDelta = sign * floatValue
                val scrollingLogic = node.p
                val consumedScroll =
                    scrollingLogic.i(scrollingLogic.g(scope.b(scrollingLogic.g(scrollingLogic.j(scrollDelta))))) * sign
                // Comparing absolute values works for both directions. In the example, 4 < 10, so
                // the job is cancelled with the amounts in the message; a fully consumed frame
                // leaves the job running.
                if (abs(consumedScroll) < abs(floatValue)) {
                    job.cancel(
                        CancellationException(
                            "Scroll animation cancelled because scroll was not consumed (" +
                                "$consumedScroll < $floatValue)",
                            null
                        )
                    )
                }
                Unit
            }

            // Handles one animation frame of a fling. previousRef holds the value seen on the last
            // frame, so each frame scrolls only the difference.
            1 -> {
                val previousRef = first as Ref.FloatRef
                val scrollScope = second as ScrollScope
                val outputRef = third as Ref.FloatRef
                val animationScope = arg as AnimationScope<*, *>
                // Example: previous 100 and current animated value 130 give delta 30.
                val delta = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat() -
                    previousRef.element
                val consumed = scrollScope.e(delta)
                // previousRef is updated after scrolling, so the next frame's delta is measured
                // from this frame's value.
                previousRef.element = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
                // outputRef is overwritten on every frame, so once the animation stops it holds
                // the value from the last frame.
                outputRef.element = (animationScope.b() as Number).toFloat()
                // If the scroll consumed more than half a pixel less or more than asked (delta 30,
                // consumed 29.2, gap 0.8), animationScope.a() is called.
                if (abs(delta - consumed) > 0.5f) {
                    animationScope.a()
                }
                Unit
            }

            2 -> {
                second as TextFieldSelectionState
                arg as Offset
                throw NullPointerException()
            }

            3 -> {
                // The Offset is only cast; the action comes from the object captured in first.
                arg as Offset
                (first as v).invoke()
                Unit
            }

            // arg is only cast. The branch builds an observer from a shared empty ref, the effect
            // scope and the function, then adds it to the owner's lifecycle.
            4 -> {
                val owner = first as LifecycleOwner
                val scope = second as LifecycleStartStopEffectScope
                val function = third as Function1<*, *>
                arg as DisposableEffectScope
                val ref = Ref.ObjectRef<Any?>()
                val observer = androidx.core.view.d(1, ref, scope, function)
                owner.lifecycle.a(observer)
                // The returned dispose result receives the same owner, observer and ref that were
                // used when registering.
                `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(owner, observer, ref)
            }

            // Cases 5 to 7 forward the captured values and arg to static helpers; the order of
            // fields in each call must match the helper's parameters.
            5 -> Navigator.b(
                first as Navigator<*>,
                second as NavOptions?,
                third as Navigator.Extras?,
                arg as NavBackStackEntry
            )

            6 -> FragmentNavigator.e(
                first as FragmentNavigator,
                second as Fragment?,
                third as NavBackStackEntry?,
                arg as LifecycleOwner?
            )

            7 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(
                first as String?,
                second as String?,
                third as Array<Any?>?,
                arg as SupportSQLiteDatabase?
            )

            // The shared flag makes this branch act on its first call only; repeated results are
            // ignored. onShown runs before the result is passed on.
            8 -> {
                val handled = first as Ref.BooleanRef
                val onShown = second as ConsentShownCallback
                val callback = third as Function1<ConsentShowResult, *>
                val result = arg as ConsentShowResult
                if (!handled.element) {
                    handled.element = true
                    onShown.invoke()
                    callback.invoke(result)
                }
                Unit
            }

            // Runs when a guide page reports completion; the Boolean argument is only cast.
            9 -> {
                val holder: RecyclerView.ViewHolder = first as TrafficGuidePagerAdapter.PageViewHolder
                val page = second as TrafficGuidePage
                val adapter = third as TrafficGuidePagerAdapter
                arg as Boolean
                val position = holder.bindingAdapterPosition
                // -1 is RecyclerView's value for a holder that no longer has a bound position, so
                // such holders are ignored.
                if (position != -1) {
                    val pageNumber = page.pageNumber
                    val totalPages = page.totalPages
                    val fragment = adapter.fragment
                    // Example: page 3 of 5 at position 2 with five pages moves the pager to item
                    // 3. On page 5 of 5, pageNumber is not below totalPages, so the guide is
                    // finished instead.
                    if (pageNumber < totalPages) {
                        if (position < fragment.pages.size - 1) {
                            fragment.viewPager.setCurrentItem(position + 1)
                        }
                    } else {
                        fragment.finishGuide()
                    }
                }
                Unit
            }

            // Acts only when invoked with true; false leaves everything registered.
            10 -> {
                val listenerRef = first as Ref.ObjectRef<*>
                val application = second as CommonApplication
                val roomCallback = third as androidx.room.d
                if (arg as Boolean) {
                    // The listener held in the ref must have been set before this call, otherwise
                    // UninitializedPropertyAccessException is thrown.
                    val listener = listenerRef.element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property listener has not been initialized"
                        )
                    // The listener is removed and the helper's ready callback cleared before
                    // initialising services, so later calls do not start initialisation again
                    // through these hooks.
                    NetworkManager.listeners.remove(listener as (Boolean) -> Unit)
                    SelnodexHelper.networkReadyCallback = null
                    SelnodexHelper.initializeServices(application, roomCallback)
                }
                Unit
            }

            // A non-null error goes to the dialog as an ErrorOccurred event, and no purchase
            // starts. A null error starts the purchase for the captured product, with the result
            // routed back to the same dialog.
            11 -> {
                val dialog = first as CommonPaywallDialog
                val activity = second as FragmentActivity
                val product = third as SelnodexPaywallProduct
                val error = arg as SelnodexError?
                if (error != null) {
                    dialog.onCallback(SelnodexEvent.ErrorOccurred(error))
                } else {
                    Selnodex.makePurchase(activity, product, callback = PurchaseCallback(dialog, 0))
                }
                Unit
            }

            12 -> {
                val view: View = first as PiriMapView
                val context = second as Context
                val listener = third as PiriMapListener
                val value = arg as String
                // The work is posted to the view's message queue rather than run inside this
                // callback.
                view.post(com.facebook.appevents.iap.b(context, value, listener, 3))
                Unit
            }

            13 -> {
                val view = first as View
                val tag = second as String
                val listener = third as View.OnClickListener
                val clickedView = arg as View
                // The click is not passed straight to the listener; it goes through sendClickEvent
                // with the tag, wrapped with the listener and the clicked view.
                view.sendClickEvent(tag, ClickRunnable(listener, clickedView, 0))
                Unit
            }

            14 -> {
                // Runs a raw query on the given connection and returns every row mapped by the
                // DAO. No rows give an empty list.
                val sql = first as String
                val query = second as RoomRawQuery
                val dao = third as EscapeTaleDao_Impl
                val connection = arg as SQLiteConnection
                // The statement is prepared outside the try, so a failing prepare leaves nothing
                // to close.
                val statement = connection.prepare(sql)
                val list: ArrayList<Any?>
                try {
                    // Parameters are bound before the first step. The finally block closes the
                    // statement even when binding or row mapping throws.
                    query.getBindingFunction().invoke(statement)
                    list = ArrayList()
                    while (statement.step()) {
                        list.add(dao.readEntity(statement))
                    }
                } finally {
                    statement.close()
                }
                list
            }

            // Same flow as case 14, with rows mapped by the traffic guide page DAO.
            15 -> {
                val sql = first as String
                val query = second as RoomRawQuery
                val dao = third as TrafficGuidePageDao_Impl
                val connection = arg as SQLiteConnection
                val statement = connection.prepare(sql)
                val list: ArrayList<Any?>
                try {
                    query.getBindingFunction().invoke(statement)
                    list = ArrayList()
                    while (statement.step()) {
                        list.add(dao.readEntity(statement))
                    }
                } finally {
                    statement.close()
                }
                list
            }

            // Same flow as case 14, with rows mapped by the video DAO.
            16 -> {
                val sql = first as String
                val query = second as RoomRawQuery
                val dao = third as VideoDao_Impl
                val connection = arg as SQLiteConnection
                val statement = connection.prepare(sql)
                val list: ArrayList<Any?>
                try {
                    query.getBindingFunction().invoke(statement)
                    list = ArrayList()
                    while (statement.step()) {
                        list.add(dao.readEntity(statement))
                    }
                } finally {
                    statement.close()
                }
                list
            }

            17 -> {
                val shouldShow = first as Function0<*>
                val activity = second as FragmentActivity
                val onUpdate = third as Function0<*>
                arg as Boolean
                // The Boolean argument is ignored. The dialog is shown only when shouldShow
                // returns true at the moment of the call.
                if (shouldShow.invoke() as Boolean) {
                    val action = v(12, shouldShow, onUpdate)
                    CheckUpdateDialog(activity, action).show()
                }
                Unit
            }

            // Handles one AI event for the chat screen. Loading events change nothing; the other
            // kinds update the message list, buttons and credit count.
            18 -> {
                val fragment = first as AIAssistantFragment
                val messages = fragment.messages
                val onNoCredits = second as androidx.sqlite.db.framework.c_2
                val input = third as String
                val event = arg as AIEvent
                if (event != AIEvent.Loading) {
                    if (event is AIEvent.Error) {
                        // On error, the typing animation is stopped by removing its pending
                        // runnable, and input is enabled again.
                        val chatAdapter = fragment.chatAdapter
                        if (chatAdapter != null) {
                            chatAdapter.isAnimating = false
                            val runnable = chatAdapter.animateRunnable
                            if (runnable != null) {
                                chatAdapter.handler.removeCallbacks(runnable)
                            }
                            chatAdapter.animateRunnable = null
                        }
                        (fragment.binding as FragmentAiAssistantBinding).buttonAdd.isEnabled = true
                        (fragment.binding as FragmentAiAssistantBinding).buttonSend.isEnabled = true
                        // The Loading placeholder is replaced by the error text. If no placeholder
                        // exists, the text is appended instead.
                        val loadingIndex = messages.indexOfFirst { it is ChatMessage.Loading }
                        if (loadingIndex >= 0) {
                            messages[loadingIndex] = ChatMessage.Ai(event.message)
                        } else {
                            messages.add(ChatMessage.Ai(event.message))
                        }
                        // A copy is submitted, so later edits to messages do not change the list
                        // the adapter holds.
                        fragment.chatAdapter?.submitList(messages.toList())
                        fragment.scrollToBottom()
                        // onNoCredits runs only when the stored credit count is exactly zero.
                        if (fragment.credits == 0) {
                            onNoCredits.invoke()
                        }
                    } else if (event is AIEvent.Success) {
                        val provider = event.provider
                        if (provider is SuccessProvider.Message) {
                            val text = provider.text
                            // The session id from the reply is kept on the fragment.
                            fragment.sessionId = provider.sessionId
                            val loadingIndex = messages.indexOfFirst { it is ChatMessage.Loading }
                            if (loadingIndex >= 0) {
                                messages[loadingIndex] = ChatMessage.Ai(text)
                            } else {
                                messages.add(ChatMessage.Ai(text))
                            }
                            fragment.chatAdapter?.submitList(messages.toList())
                            fragment.scrollToBottom()
                            // Example: with [User, Loading] the placeholder at 1 becomes the
                            // reply, and index 1 is passed to MessageTask after 60 ms while input
                            // stays disabled.
                            val lastIndex = messages.lastIndex
                            (fragment.binding as FragmentAiAssistantBinding).buttonAdd.isEnabled = false
                            (fragment.binding as FragmentAiAssistantBinding).buttonSend.isEnabled = false
                            fragment.handler.postDelayed(MessageTask(fragment, lastIndex, 0), 60L)
                            // The saved last input and the text field are both cleared once a
                            // reply arrives.
                            LocalDatabase.save(null, "ai_last_input")
                            (fragment.binding as FragmentAiAssistantBinding).inputMessage.setText(null)
                        }
                    } else if (event is AIEvent.Credit) {
                        val credit = event.credit
                        fragment.credits = credit
                        // With zero credits only the count is stored. Otherwise the user's message
                        // (with the selected image if any) is shown, followed by a Loading
                        // placeholder, each submitted separately.
                        if (credit > 0) {
                            val imageUri = fragment.selectedImageUri
                            messages.add(
                                if (imageUri != null) ChatMessage.UserWithImage(imageUri, input)
                                else ChatMessage.User(input)
                            )
                            fragment.chatAdapter?.submitList(messages.toList())
                            fragment.scrollToBottom()
                            messages.add(ChatMessage.Loading())
                            fragment.chatAdapter?.submitList(messages.toList())
                            fragment.scrollToBottom()
                            (fragment.binding as FragmentAiAssistantBinding).previewImage.setImageURI(null)
                            val previewImage: View = (fragment.binding as FragmentAiAssistantBinding).previewImage
                            previewImage.visibility = View.GONE
                            // The image preview and selection are cleared, so the next message
                            // starts without an image.
                            fragment.selectedImageUri = null
                            fragment.activity?.runOnUiThread(FragmentTask(fragment, 1))
                        }
                    } else {
                        if (event !is AIEvent.CreditUpdated) {
                            io.bidmachine.media3.extractor.a_2.e()
                            return null
                        }
                        // Only the credit count changes; the chat list is left as it is.
                        fragment.credits = event.credit
                    }
                }
                Unit
            }

            19 -> {
                // The Boolean argument is ignored. If hostActivity is null, nothing is posted.
                val fragment = first as LocationFinderFragment
                val location = second as Location
                val address = third as String
                arg as Boolean
                fragment.hostActivity?.runOnUiThread(
                    com.facebook.appevents.iap.b(fragment, location, address, 12)
                )
                Unit
            }

            20 -> {
                val feature = first as AICreditsManager.CreditFeature
                val callback = second as d
                val onEnoughCredits = third as androidx.compose.animation.core.d
                val credits = arg as Credits
                // Example: 0 available credits takes the error path. 1 or more sends a Credit
                // event with that count and then calls onEnoughCredits, so the callback sees the
                // credit count first.
                val available = AICreditsManager.getFeatureCredits(credits, feature)
                if (available >= 1) {
                    callback.invoke(AIEvent.Credit(available))
                    onEnoughCredits.invoke()
                } else {
                    val message = AIClientUtil.getString2(com.github.cyvirel.utils.R.string.adh_ai_not_enough_credits)
                    callback.invoke(AIEvent.Error(message))
                }
                Unit
            }

            // Fields go to the helper as first, third, second, matching how the case-21
            // constructor stored tag and job.
            21 -> Ka.a(first as Ka?, third as String?, second as Job?, arg as Throwable?)

            else -> Uc.a(first as Uc?, second as pe?, third as AdMetaInfo?, arg as InMobiNative?)
        }
    }

    /**
     * Fixes case 0, storing the job in second and the scroll scope in third as branch 0 reads
     * them.
     */
    constructor(node: ContentInViewNode, state: UpdatableAnimationState, job: Job, scope: NestedScrollScope) {
        this.caseId = 0
        this.first = node
        this.second = job
        this.third = scope
    }

    /**
     * Lets the caller choose any case. Nothing checks that the three values suit that branch until
     * invoke casts them.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseId: Int) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes case 1. previousRef, the scroll scope and outputRef land in the fields branch 1 reads.
     */
    constructor(
        previousRef: Ref.FloatRef,
        scrollScope: ScrollScope,
        outputRef: Ref.FloatRef,
        behavior: DefaultFlingBehavior,
    ) {
        this.caseId = 1
        this.first = previousRef
        this.second = scrollScope
        this.third = outputRef
    }
}
