// Compose's own lambdas: they reach internal classes of the text-input package.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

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
                // textLayoutState is private in CursorAnchorInfoController
                val textLayoutState = CursorAnchorInfoController::class.java.getDeclaredField("textLayoutState")
                    .apply { isAccessible = true }.get(source as CursorAnchorInfoController) as TextLayoutState
                val coordinates = textLayoutState.textLayoutNodeCoordinates
                // Attached coordinates always end in a NullPointerException.
                if (coordinates?.takeIf { it.isAttached } != null) {
                    throw NullPointerException()
                }
                return null
            }
            1 -> {
                // "input_method" is the Context.INPUT_METHOD_SERVICE name.
                // view is private in InputMethodManagerImpl
                val view = InputMethodManagerImpl::class.java.getDeclaredField("view")
                    .apply { isAccessible = true }.get(source as InputMethodManagerImpl) as android.view.View
                val systemService = view.context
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
