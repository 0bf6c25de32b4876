/*
 * Long-press handler that hides the debug bubble: it marks the bubble hidden in
 * DebugOverlayManager, removes it, drops the stored view, layout params and host, and shows a
 * throttled toast.
 */
package com.github.cyvirel.utils.debug;

import android.app.Activity;
import android.view.View;

import com.github.cyvirel.utils.extensions.ContextExtensionsKt;

public final class HideBubbleLongClickListener implements View.OnLongClickListener {
    public final Activity activity;

    public HideBubbleLongClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        DebugOverlayManager.bubbleHidden = true;
        DebugOverlayManager.removeBubble();
        DebugOverlayManager.bubbleView = null;
        DebugOverlayManager.bubbleLayoutParams = null;
        DebugOverlayManager.bubbleHost = null;
        ContextExtensionsKt.showToastThrottled(this.activity, "Debug bubble hidden");
        // Returning true consumes the long press.
        return true;
    }
}
