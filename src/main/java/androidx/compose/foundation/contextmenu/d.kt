/*
 * Runs one of several two-argument bodies, chosen by kind, using the captured values first and
 * second together with the call arguments p1 and p2. Each branch casts all four values to the
 * types it expects, so a caller must pair each kind with matching captured objects and arguments,
 * or a ClassCastException is thrown. The two secondary constructors set the kind to 0 or 1, and
 * the primary constructor builds every other kind.
 */
package androidx.compose.foundation.contextmenu

import android.view.View
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserverHolder
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import com.selnodex.ui.SelnodexPaywallInsets
import com.selnodex.ui.SelnodexUI
import com.github.selnodex.SelnodexManager
import com.github.selnodex.PaywallRemoteDialog
import com.github.cyvirel.base.splash.CommonSplashView
import lambdas.BackButtonContent
import app.consent.TextContent
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Several two-argument lambdas merged into one class; [kind] selects which body runs.
 */
class d(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind 0 instance that captures the scope as first and the colors as second; flags is
     * not kept.
     */
    constructor(scope: ContextMenuScope, colors: ContextMenuColors, flags: Int) : this(0, scope, colors)

    /**
     * Builds a kind 1 instance that keeps only startPosition as first and selectionState as
     * second.
     */
    constructor(
        handle: Handle,
        selectionState: TextFieldSelectionState,
        startPosition: Ref.LongRef,
        dragTotal: Ref.LongRef,
        isStartHandle: Boolean
    ) : this(1, startPosition, selectionState)

    /**
     * Any kind outside 0 to 5 falls through to the else branch, so an unknown kind is handled as
     * the coroutine-context collector.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val this_ = first as ContextMenuScope
                val colors = second as ContextMenuColors
                val composer = p1 as Composer
                // Passes the captured colors and the composer to the scope's a method; p2 is not
                // read in this branch.
                this_.a(colors, composer, RecomposeScopeImplKt.a(1))
                return Unit
            }
            1 -> {
                p1 as PointerInputChange
                val startPosition = first as Ref.LongRef
                val dragAmount = p2 as Offset
                // Overwrites the shared LongRef's element with a value computed from it and the
                // drag offset, so the creator holding the same Ref sees the change.
                startPosition.element = Offset.h(startPosition.element, dragAmount.a)
                throw NullPointerException()
            }
            2 -> {
                val mgr = first as RememberManager
                val slots = second as SlotWriter
                val offset = p1 as Int
                // Each slot value is routed by its runtime type, and the first matching case wins;
                // a value that matches none of the cases is left as it is.
                when (p2) {
                    is ComposeNodeLifecycleCallback -> mgr.b(p2)
                    is ReusableRememberObserverHolder -> Unit
                    is RememberObserverHolder -> {
                        // Calls d on the writer at the given offset before handing the holder to
                        // the manager.
                        ComposerImplKt.d(slots, offset, p2)
                        mgr.d(p2)
                    }
                    is RecomposeScopeImpl -> {
                        // Uses the same d call as the holder case, then runs the scope's own c.
                        ComposerImplKt.d(slots, offset, p2)
                        p2.c()
                    }
                }
                return Unit
            }
            3 -> {
                val backButtonTooltip = first as String
                val backButtonClick = second as () -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                // Decides whether to compose from changed: the first argument is its lowest bit,
                // and the second is false only when its two low bits equal 2. For example, changed
                // = 2 gives 0 and false.
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // The title wraps the captured tooltip text and the navigation icon wraps the
                    // captured click callback, each under its own fixed key.
                    val title: ComposableLambdaImpl =
                        ComposableLambdaKt.c(-516701782, TextContent(backButtonTooltip, 0), composer)
                    val navigationIcon: ComposableLambdaImpl =
                        ComposableLambdaKt.c(-1206533272, BackButtonContent(0, backButtonClick), composer)
                    val containerColor = Color.c
                    val contentColor = Color.b
                    // Passes only the title, the navigation icon and the colors; every other
                    // parameter position receives null or zero.
                    AppBarKt.c(
                        title, null, navigationIcon, null, 0.0f, null,
                        TopAppBarDefaults.a(containerColor, contentColor, contentColor, 0L, composer, 50),
                        composer, 390
                    )
                } else {
                    composer.k()
                }
                return Unit
            }

            4 -> {
                val this_ = first as PaywallRemoteDialog
                val config = second as SelnodexUI.LocalizedViewConfiguration
                val additionalPaddings = p1 as Int
                val heightOffset = p2 as Int
                val paywallView = this_.paywallView
                // When there is no paywall view, nothing is shown and the branch still returns
                // Unit.
                if (paywallView != null) {

                    val paddingParams = SelnodexPaywallInsets.vertical(
                        additionalPaddings,
                        heightOffset
                    )

                    // A missing placement argument does not throw here, because the elvis operator
                    // supplies a fallback key.
                    val products = SelnodexManager.getCachedProducts(this_.requireArguments().getString("arg_placement_id") ?: "")

                    // An empty cached product list is passed on as null rather than as an empty
                    // list.
                    paywallView.showPaywall(
                        config,
                        products = products.ifEmpty { null },
                        eventListener = this_.eventListener,
                        insets = paddingParams
                    )
                }
                return Unit
            }

            5 -> {
                val view = first as View
                val appOpenAdSplashView = second as CommonSplashView
                val left = p1 as Int
                val right = p2 as Int
                // Hands the captured views and the two integer arguments directly to the static
                // helper.
                CommonSplashView.applyPadding(view, appOpenAdSplashView, left, right)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val newContext = first as Array<CoroutineContext>
                val index = second as Ref.IntRef
                p1 as Unit
                // Stores the element at the current index and then advances the index, so
                // successive calls fill the array in order. With a size of 2, calls write slots 0
                // and 1, and a third call throws ArrayIndexOutOfBoundsException.
                newContext[index.element++] = p2 as CoroutineContext.Element
                return Unit
            }
        }
    }

}
