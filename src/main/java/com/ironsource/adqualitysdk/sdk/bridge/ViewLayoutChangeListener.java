/*
 * Forwards each layout change of a View to a LayoutTracker, passing only the view and dropping the
 * old and new bounds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ViewLayoutChangeListener
        implements View.OnLayoutChangeListener {

    public final LayoutTracker target;

    public ViewLayoutChangeListener(final LayoutTracker target) {
        super();
        this.target = target;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top,
                                     final int right, final int bottom,
                                     final int oldLeft, final int oldTop,
                                     final int oldRight, final int oldBottom) {
        // Any Throwable from the tracker is caught and logged through WebViewErrorLogger, so a
        // tracker failure does not escape into the view's layout pass.
        try {
            target.handleLayoutChange(v);
        } catch (final Throwable e) {
            WebViewErrorLogger.logError(e,
                    StringFog.decrypt("", ""),
                    false,
                    StringFog.decrypt("", "")
            );
        }
    }
}
