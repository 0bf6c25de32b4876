/*
 * Renders one of two composable bodies from values captured at construction. Kind 0 resolves a
 * label, requires it to be non-blank, and hands it with the received ContextMenuColors to a shared
 * context menu item body. Kind 1 lays out an outlined text field coloured from autocomplete
 * tokens, followed by a dropdown that lists suggestions. The four captures are untyped and are
 * cast back in invoke, so each constructor fixes both the kind and the types that branch expects.
 * invoke takes the receiver (scope or colours), the Composer and the changed bitmask in that
 * order, and both branches return Unit.
 */
package androidx.compose.foundation.contextmenu

import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.contextmenu.internal.i_2
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.tokens.OutlinedAutocompleteTokens
import androidx.compose.material3.tokens.OutlinedTextFieldTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.graphics.Color
import com.github.cyvirel.utils.debug.DebugMenuItemsContent

/**
 * Function3 whose behaviour is chosen by [kind]: 0 draws a context menu item, 1 draws an outlined
 * text field with a dropdown of suggestions.
 */
class c_2 private constructor(
    val kind: Int,
    val cap0: Any?,
    val cap1: Any?,
    val cap2: Any?,
    val cap3: Function<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 0: cap0 produces the label when called with the composer, cap1 holds the scope, and
     * cap2 and cap3 go unchanged to the item body.
     */
    constructor(p0: Function2<Composer, Int, String>, p1: ContextMenuScope, p2: Function3<*, *, *, *>, p3: Function0<Unit>) : this(kind = 0, cap0 = p0, cap1 = p1, cap2 = p2, cap3 = p3)

    /**
     * Kind 1: cap0 is the field text, cap1 the expanded flag, cap2 the suggestions and cap3 the
     * click callback. The same expanded state is handed to the field's lambda, the dismiss lambda
     * and the item list.
     */
    constructor(p0: String, p1: MutableState<Boolean>, p2: List<String>, p3: Function1<String, Unit>) : this(kind = 1, cap0 = p0, cap1 = p1, cap2 = p2, cap3 = p3)

    /**
     * Any kind other than 1 takes the context menu branch, so a value outside 0 and 1 behaves as
     * kind 0. Arguments that do not match the kind's types fail at the casts with
     * ClassCastException.
     */
    override fun invoke(p: Any?, p2: Any?, e: Any?): Any? = when (kind) {
        1 -> {
            val text = cap0 as String
            val expanded = cap1 as MutableState<Boolean>
            val suggestions = cap2 as List<String>
            val onSuggestionClick = cap3 as Function1<String, Unit>
            p as ExposedDropdownMenuBoxScope
            val composer = p2 as Composer
            val changedIn = e as Int
            // When both bits of mask 6 are clear, one of them is filled in from a check on the
            // scope: 4 if the check returns true, 2 otherwise. Bit 8 of the incoming mask picks
            // composer.o or composer.H for that check. For example, changedIn 0 with a true check
            // becomes 4, while changedIn 2 already has a bit in mask 6 and stays 2.
            val changed = if ((changedIn and 6) == 0) {
                changedIn or (if (if ((changedIn and 8) == 0) composer.o(p) else composer.H(p)) 4 else 2)
            } else {
                changedIn
            }
            // The second argument is false only when the mask's 0x13 bits equal exactly 18: a mask
            // of 18 gives false, while 4 gives true. When composer.z returns false, the else
            // branch calls composer.k and nothing below is built.
            if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                // The modifier is derived from the receiver scope applied to SizeKt.a, not taken
                // from a captured value.
                val modifier = p.e(SizeKt.a)
                // Each colour from here to the suffix group is read from an autocomplete token
                // through the composer. All of them are later passed to defaults.b, where they
                // take the place of the cached defaults.
                val focusedTextColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.t, composer)
                val unfocusedTextColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.y, composer)
                val disabledTextBase = ColorSchemeKt.d(OutlinedAutocompleteTokens.b, composer)
                // Every disabled variant combines a base token colour with a second token through
                // Color.b. The fallback defaults below use the same call with a fixed 0.38f or
                // 0.12f instead.
                val disabledTextColor = Color.b(
                    disabledTextBase,
                    OutlinedAutocompleteTokens.c,
                )
                val errorTextColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.o, composer)
                // This one value fills all four container slots, both in the fallback defaults and
                // in the override call.
                val transparent = Color.f
                val cursorColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.a, composer)
                val errorCursorColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.n, composer)
                // Selection colours come from the TextSelectionColorsKt.a local. The cache check
                // below reads the same local again to compare against.
                val selectionColors = composer.x(TextSelectionColorsKt.a) as TextSelectionColors
                val focusedIndicatorColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.w, composer)
                val unfocusedIndicatorColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.B, composer)
                val disabledIndicatorBase = ColorSchemeKt.d(OutlinedAutocompleteTokens.h, composer)
                val disabledIndicatorColor = Color.b(
                    disabledIndicatorBase,
                    OutlinedAutocompleteTokens.i,
                )
                val errorIndicatorColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.r, composer)
                val focusedLeadingIconColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.v, composer)
                val unfocusedLeadingIconColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.A, composer)
                val disabledLeadingIconBase = ColorSchemeKt.d(OutlinedAutocompleteTokens.f, composer)
                val disabledLeadingIconColor = Color.b(
                    disabledLeadingIconBase,
                    OutlinedAutocompleteTokens.g,
                )
                val errorLeadingIconColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.q, composer)
                val focusedTrailingIconColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.x, composer)
                val unfocusedTrailingIconColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.D, composer)
                val disabledTrailingIconBase = ColorSchemeKt.d(OutlinedAutocompleteTokens.l, composer)
                val disabledTrailingIconColor = Color.b(
                    disabledTrailingIconBase,
                    OutlinedAutocompleteTokens.m,
                )
                val errorTrailingIconColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.s, composer)
                val focusedLabelColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.u, composer)
                val unfocusedLabelColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.z, composer)
                val disabledLabelBase = ColorSchemeKt.d(OutlinedAutocompleteTokens.d, composer)
                val disabledLabelColor = Color.b(
                    disabledLabelBase,
                    OutlinedAutocompleteTokens.e,
                )
                val errorLabelColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.p, composer)
                // Placeholder, prefix and suffix all use token C for focused, unfocused and error,
                // and j with k for disabled, so these three groups always resolve to identical
                // colours.
                val focusedPlaceholderColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                val unfocusedPlaceholderColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                val disabledPlaceholderBase = ColorSchemeKt.d(OutlinedAutocompleteTokens.j, composer)
                val disabledPlaceholderColor = Color.b(
                    disabledPlaceholderBase,
                    OutlinedAutocompleteTokens.k,
                )
                val errorPlaceholderColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                val focusedPrefixColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                val unfocusedPrefixColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                val disabledPrefixBase = ColorSchemeKt.d(OutlinedAutocompleteTokens.j, composer)
                val disabledPrefixColor = Color.b(
                    disabledPrefixBase,
                    OutlinedAutocompleteTokens.k,
                )
                val errorPrefixColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                val focusedSuffixColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                val unfocusedSuffixColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                val disabledSuffixBase = ColorSchemeKt.d(OutlinedAutocompleteTokens.j, composer)
                val disabledSuffixColor = Color.b(
                    disabledSuffixBase,
                    OutlinedAutocompleteTokens.k,
                )
                val errorSuffixColor = ColorSchemeKt.d(OutlinedAutocompleteTokens.C, composer)
                // Color.g fills the four override slots that sit between the placeholder group and
                // the prefix group.
                val unspecified = Color.g
                // scheme.f0 caches a TextFieldColors on the colour scheme itself. The first block
                // refreshes that cache when its selection colours are stale; the second builds it
                // when it is absent.
                val scheme = MaterialTheme.a(composer)
                var defaults = scheme.f0
                // Each path of both ifs opens with composer.p using its own key and calls
                // composer.m before leaving, so any code added inside keeps the pairs balanced.
                if (defaults == null) {
                    composer.p(390452338)
                    composer.m()
                } else {
                    composer.p(390452339)
                    val currentSelection = composer.x(TextSelectionColorsKt.a) as TextSelectionColors
                    // The cached field k is compared by equality with the current selection
                    // colours. On a mismatch, the copy made by TextFieldColors.c replaces the
                    // cache, so the next pass finds a match and skips this rebuild.
                    if (defaults.k != currentSelection) {
                        defaults = TextFieldColors.c(defaults, currentSelection)
                        scheme.f0 = defaults
                    }
                    composer.m()
                }
                if (defaults == null) {
                    composer.p(-1788321191)
                    // Runs only when nothing is cached. Every slot comes from outlined text field
                    // tokens, with disabled slots passed through Color.b at 0.38f and one
                    // indicator slot at 0.12f. The result is stored so that later passes take the
                    // cached path.
                    defaults = TextFieldColors(
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.p),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.v),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.c),
                            0.38f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.j),
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.a),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.i),
                        composer.x(TextSelectionColorsKt.a) as TextSelectionColors,
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.s),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.B),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.f),
                            0.12f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.m),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.r),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.A),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.e),
                            0.38f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.l),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.u),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.D),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.h),
                            0.38f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.o),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.q),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.z),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.d),
                            0.38f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.k),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.w),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.w),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.c),
                            0.38f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.w),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.t),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.C),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.g),
                            0.38f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.n),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.x),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.x),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.x),
                            0.38f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.x),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.y),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.y),
                        Color.b(
                            ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.y),
                            0.38f,
                        ),
                        ColorSchemeKt.c(scheme, OutlinedTextFieldTokens.y),
                    )
                    scheme.f0 = defaults
                    composer.m()
                } else {
                    composer.p(-1788515437)
                    composer.m()
                }
                // defaults.b receives 43 colours whose positions decide which slot each one fills:
                // text 4, container 4, cursor 2, selection 1, then indicator, leading icon,
                // trailing icon, label, placeholder, unspecified, prefix and suffix with 4 each.
                // Reordering the locals above changes the result silently.
                val colors = defaults.b(
                    focusedTextColor,
                    unfocusedTextColor,
                    disabledTextColor,
                    errorTextColor,
                    transparent,
                    transparent,
                    transparent,
                    transparent,
                    cursorColor,
                    errorCursorColor,
                    selectionColors,
                    focusedIndicatorColor,
                    unfocusedIndicatorColor,
                    disabledIndicatorColor,
                    errorIndicatorColor,
                    focusedLeadingIconColor,
                    unfocusedLeadingIconColor,
                    disabledLeadingIconColor,
                    errorLeadingIconColor,
                    focusedTrailingIconColor,
                    unfocusedTrailingIconColor,
                    disabledTrailingIconColor,
                    errorTrailingIconColor,
                    focusedLabelColor,
                    unfocusedLabelColor,
                    disabledLabelColor,
                    errorLabelColor,
                    focusedPlaceholderColor,
                    unfocusedPlaceholderColor,
                    disabledPlaceholderColor,
                    errorPlaceholderColor,
                    unspecified,
                    unspecified,
                    unspecified,
                    unspecified,
                    focusedPrefixColor,
                    unfocusedPrefixColor,
                    disabledPrefixColor,
                    errorPrefixColor,
                    focusedSuffixColor,
                    unfocusedSuffixColor,
                    disabledSuffixColor,
                    errorSuffixColor,
                )
                // The value from composer.F is compared by identity with Composer.Companion.a.
                // Only on a match is a new callback built and passed to composer.A; otherwise the
                // returned object is used as is.
                val empty = Composer.Companion.a
                var onValueChange = composer.F()
                if (onValueChange === empty) {
                    onValueChange = androidx.room.d(18)
                    composer.A(onValueChange)
                }
                // Arguments in order: the captured text, the callback from composer.F, the
                // scope-derived modifier, false, true, and a composable lambda built from the
                // expanded state. These are followed by the colours, the composer and a fixed
                // mask.
                OutlinedTextFieldKt.a(
                    text,
                    onValueChange as Function1<*, *>,
                    modifier,
                    false,
                    true,
                    null,
                    ComposableLambdaKt.c(-227223951, androidx.compose.animation.core.c_2(expanded, 13), composer),
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    colors,
                    composer,
                    805330992,
                )
                // expanded.value is read at this point, so the dropdown receives whatever value
                // that state holds during this pass.
                val isExpanded = expanded.value
                // Same lookup-or-create step as for onValueChange, here building the dismiss
                // lambda from the expanded state.
                var onDismissRequest = composer.F()
                if (onDismissRequest === empty) {
                    onDismissRequest = i_2(expanded, 4)
                    composer.A(onDismissRequest)
                }
                // The last mask moves the scope's mask-6 bits up three places and ORs in 6. For
                // example, changed 4 gives 4 shl 3 = 32, masked with 0x70 stays 32, and the result
                // is 38; changed 2 gives 22.
                p.a(
                    isExpanded,
                    onDismissRequest as Function0<*>,
                    null,
                    null,
                    false,
                    null,
                    0L,
                    0.0f,
                    0.0f,
                    ComposableLambdaKt.c(
                        1371958008,
                        DebugMenuItemsContent(suggestions, onSuggestionClick, expanded),
                        composer,
                    ),
                    composer,
                    48,
                    6 or ((changed shl 3) and 0x70),
                )
            } else {
                composer.k()
            }
            Unit
        }
        else -> {
            val function = cap0 as Function2<Composer, Int, String>
            val scope = cap1 as ContextMenuScope
            val function2 = cap2 as Function3<*, *, *, *>
            val function3 = cap3 as Function0<Unit>
            p as ContextMenuColors
            val composer = p2 as Composer
            var changed = e as Int
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.o(p)) 4 else 2)
            }
            if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                // The label is produced anew on every pass by calling the captured function with
                // the composer and 0.
                val text = function(composer, 0)
                // A label such as "   " is reported to InlineClassHelperKt.c with the message. If
                // that call returns, the item is still drawn with the blank text.
                if (text.isBlank()) {
                    InlineClassHelperKt.c("Label must not be blank")
                }
                // The mask shifts the colours check bits nine places into bits 0x1c00. For
                // example, changed 4 gives 2048 and changed 2 gives 1024, and both pass the mask
                // unchanged.
                `ComposableSingletons$ContextMenuUiKt`.a.a(
                    text,
                    true,
                    p,
                    function2,
                    function3,
                    composer,
                    (changed shl 9) and 0x1c00,
                )
            } else {
                composer.k()
            }
            Unit
        }
    }
}
