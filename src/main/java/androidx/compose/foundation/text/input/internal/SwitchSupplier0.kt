package androidx.compose.foundation.text.input.internal

import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Ref

/**
 * Dispatches on caseId over source. Each branch casts source to one fixed type.
 */
class SwitchSupplier0(val source: Any?, val caseId: Int) : () -> Any? {

    /**
     * Always selects case 3. ref is not kept.
     */
    constructor(node: TextFieldCoreModifierNode, ref: Ref.IntRef) : this(node, 3)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val coordinates = (source as CursorAnchorInfoController).textLayoutState.textLayoutNodeCoordinates
                // Attached coordinates always end in a NullPointerException.
                if (coordinates?.takeIf { it.isAttached } != null) {
                    throw NullPointerException()
                }
                return null
            }
            1 -> {
                // "input_method" is the Context.INPUT_METHOD_SERVICE name.
                val systemService = (source as InputMethodManagerImpl).view.context
                    .getSystemService("input_method")
                return systemService as InputMethodManager
            }
            2 -> {
                val request = source as LegacyTextInputMethodRequest
                // false makes this a minimal connection, not a full editor.
                return BaseInputConnection(request.view, false)
            }
            else -> {
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
