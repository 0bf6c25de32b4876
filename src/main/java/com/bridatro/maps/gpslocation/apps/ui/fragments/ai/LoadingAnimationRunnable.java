/*
 * Drives one loading dot: kind 0 fades the dot to 30% opacity over 450 ms. When that fade ends, it
 * runs a kind 1 instance that hands the dot and the same delay to
 * ChatAdapter.LoadingViewHolder.fadeInDot.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

import android.view.View;

public final class LoadingAnimationRunnable implements Runnable {
    public LoadingAnimationRunnable(View dot, long delay, int kind) {
        this.kind = kind;
        this.delay = delay;
        this.dot = dot;
    }

    public final View dot;
    public final long delay;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The delay is not used here. It is carried unchanged into the end action for
                // fadeInDot.
                long currentDelay = delay;
                View view = dot;
                view.animate().alpha(0.3f).setDuration(450L).withEndAction(new LoadingAnimationRunnable(view, currentDelay, 1)).start();
                break;
            }
            default: {
                {
                    ChatAdapter.LoadingViewHolder.fadeInDot(dot, delay);
                    break;
                }
            }
        }
    }
}
