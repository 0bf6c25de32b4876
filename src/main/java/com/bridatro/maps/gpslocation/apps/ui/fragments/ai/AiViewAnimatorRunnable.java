/*
 * Runs one of two steps on a TextView when posted: kind 0 fades the view in and slides it back to
 * its laid-out position, and any other kind removes it.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

import android.view.View;
import android.widget.TextView;

public final class AiViewAnimatorRunnable implements Runnable {
    public final int kind;

    public AiViewAnimatorRunnable(TextView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    public final TextView view;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                {
                    // Ends at full opacity and zero offset over 160 ms, starting from whatever
                    // alpha and translation the view had before.
                    view.animate().alpha(1.0f).translationY(0.0f).setDuration(160L).start();
                    break;
                }
            }
            default: {
                {
                    // GONE also gives up the view's layout space.
                    view.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }
}
