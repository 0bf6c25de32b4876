/*
 * Handles the result of processing a click URL. A successful result launches a coroutine on the
 * controller state's scope, which finds the target under a key and resolves the click on it on the
 * UI thread. The click listener is notified in every case.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPartWrapper
import io.bidmachine.rendering.internal.UrlResultCallback
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.util.ProcessUrlResult
import kotlinx.coroutines.launch

class ProcessUrlCallback(
    private val controller: RenderingController,
    private val key: String
) : UrlResultCallback {

    override fun onResult(result: Any) {
        // Unchecked cast: a result that is not a ProcessUrlResult throws here, before the listener
        // is notified.
        result as ProcessUrlResult
        val state = controller.state
        // Only a successful result is forwarded to the target; the click listener is notified either way.
        if (result.isSuccess) {
            // The lookup runs inside the launched coroutine, so onClickHandled below can fire
            // before onClickResolved.
            state.coroutineScope().launch(state.contextProvider.get()) {
                val target = controller.findTarget(key)
                when (target) {
                    null -> controller.onTargetNotFound("onClickResolved", key)
                    !is AdPartWrapper -> controller.onTargetTypeMismatch("onClickResolved", key, "TargetObject")
                    else -> UiUtils.runOnUiThread { target.onClickResolved(result.url) }
                }
            }
        }
        controller.clickListener?.onClickHandled()
    }
}
