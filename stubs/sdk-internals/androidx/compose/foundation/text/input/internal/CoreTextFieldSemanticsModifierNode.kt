// Stand-in for Compose foundation's CoreTextFieldSemanticsModifierNode (internal; the served foundation 1.7.5
// has no such node, it comes with 1.8, whose closure is not served). Only what the merged SwitchFunction1
// case 0 (the field's insert-text semantics action) reads: the field's value, its legacy state (input
// session, edit processor, value callback) and whether it is read-only or enabled.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.text.input.TextFieldValue

internal class CoreTextFieldSemanticsModifierNode(
    var value: TextFieldValue,
    var state: LegacyTextFieldState,
    var readOnly: Boolean,
    var enabled: Boolean,
)
