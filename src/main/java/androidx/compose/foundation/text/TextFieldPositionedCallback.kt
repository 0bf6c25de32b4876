// Compose's own lambda (CoreTextField's onGloballyPositioned): it reaches internals of the text package.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.isSelectionHandleInVisibleBound
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Runs each time a legacy text field's inner coordinates are placed, and keeps the field's state
 * and its input session in step with the new layout. It first stores the coordinates in the state
 * and in the current layout result. It then updates toolbar and handle visibility according to the
 * handle state, reports the focused rectangle, and finally pushes layout and bounds to the input
 * session. The captured state, value and offset mapping must describe the same composition, since
 * all of them are read on every call.
 */
class TextFieldPositionedCallback(
    val state: LegacyTextFieldState,
    val selectionEnabled: Boolean,
    val windowInfo: WindowInfo,
    val selectionManager: TextFieldSelectionManager,
    val textFieldValue: TextFieldValue,
    val offsetMapping: OffsetMapping
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        state.layoutCoordinates = layoutCoordinates
        // The layout result gets the same coordinates, so the session update below reads the ones
        // just placed.
        state.layoutResult?.innerTextFieldCoordinates = layoutCoordinates
        if (selectionEnabled) {
            if (state.handleState == HandleState.Selection) {
                // The toolbar is shown only when it was requested and the window has focus. In
                // every other case it is hidden, for example when the window loses focus.
                if (state.showFloatingToolbar && windowInfo.isWindowFocused) {
                    selectionManager.showSelectionToolbar()
                } else {
                    selectionManager.hideSelectionToolbar()
                }
                // A handle is shown only while its position lies inside the visible bounds. The
                // argument true asks about the start handle and false about the end handle.
                state.showSelectionHandleStart = selectionManager.isSelectionHandleInVisibleBound(true)
                state.showSelectionHandleEnd = selectionManager.isSelectionHandleInVisibleBound(false)
                // In selection mode the cursor handle is shown only for a collapsed selection, for
                // example 4..4 but not 2..5.
                state.showCursorHandle = textFieldValue.selection.collapsed
            } else if (state.handleState == HandleState.Cursor) {
                // In cursor mode, only the cursor handle's visibility is recomputed.
                state.showCursorHandle = selectionManager.isSelectionHandleInVisibleBound(true)
            }
            // Runs for every handle state, including None.
            // private in CoreTextField.kt
            Class.forName("androidx.compose.foundation.text.CoreTextFieldKt").getDeclaredMethod(
                "notifyFocusedRect", LegacyTextFieldState::class.java, TextFieldValue::class.java, OffsetMapping::class.java
            ).apply { isAccessible = true }.invoke(null, state, textFieldValue, offsetMapping)
            val layoutResult = state.layoutResult
            if (layoutResult != null) {
                val inputSession = state.inputSession
                // Layout is pushed to the input method only when a layout result exists, a session
                // is open and the field has focus.
                if (inputSession != null && state.hasFocus) {
                    val innerTextFieldCoordinates = layoutResult.innerTextFieldCoordinates
                    // Coordinates that are no longer attached are skipped, so the screen transform
                    // and the bounds are always taken from a live layout.
                    if (innerTextFieldCoordinates != null && innerTextFieldCoordinates.isAttached) {
                        val decorationBoxCoordinates = layoutResult.decorationBoxCoordinates
                        if (decorationBoxCoordinates != null) {
                            // Only applied while the session is still the active one.
                            inputSession.updateTextLayoutResult(
                                textFieldValue,
                                offsetMapping,
                                layoutResult.value,
                                { matrix -> innerTextFieldCoordinates.findRootCoordinates().transformToScreen(matrix) },
                                innerTextFieldCoordinates.visibleBounds(),
                                innerTextFieldCoordinates.localBoundingBoxOf(decorationBoxCoordinates, false)
                            )
                        }
                    }
                }
            }
        }
    }
}
