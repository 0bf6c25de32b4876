package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

import android.widget.TextView;

/**
 * kind 0 fades the view in and slides it back to its resting offset over 160 ms. Any other kind
 * hides it.
 */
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
                    view.animate().alpha(1.0f).translationY(0.0f).setDuration(160L).start();
                    break;
                }
            }
            default: {
                {
                    TextView view2 = view;
                    // 8 is View.GONE, so the hidden view also gives up its layout space.
                    view2.setVisibility(8);
                    break;
                }
            }
        }
    }
}
