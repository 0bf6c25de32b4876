/*
 * Forwards each frame of a ValueAnimator to one of two progress bars in the CheckUpdateDialog
 * binding, with the bar picked by mode. The animated value must be an Integer, so the animator has
 * to produce ints; any other value type fails the cast on the first frame.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs;

import android.animation.ValueAnimator;

import com.github.cyvirel.base.dialog.view.CommonDialog;
import com.bridatro.maps.gpslocation.apps.databinding.DialogCheckUpdateBinding;

public final class CheckUpdateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // 0 drives the check progress bar, any other value the download progress bar
    public final int mode;
    public final CheckUpdateDialog dialog;

    public CheckUpdateAnimatorListener(CheckUpdateDialog checkUpdateDialog, int mode) {
        this.mode = mode;
        this.dialog = checkUpdateDialog;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        // The binding is cast to DialogCheckUpdateBinding on every frame, so it must be available
        // for as long as the animator runs.
        CommonDialog commonDialog = this.dialog;
        switch (mode) {
            case 0: {
                valueAnimator.getClass();
                Object animatedValue = valueAnimator.getAnimatedValue();
                // getClass() acts as a null check: a null animated value throws
                // NullPointerException before the unboxing cast.
                animatedValue.getClass();
                // For example, an animator running from 0 to 100 sets the bar to each intermediate
                // int, such as 37, as frames arrive.
                int intValue = ((Integer) animatedValue).intValue();
                ((DialogCheckUpdateBinding) commonDialog.getBinding()).progressBar.setProgress(intValue);
                return;
            }
            default: {
                valueAnimator.getClass();
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                animatedValue2.getClass();
                int intValue2 = ((Integer) animatedValue2).intValue();
                ((DialogCheckUpdateBinding) commonDialog.getBinding()).downloadProgressBar.setProgress(intValue2);
                return;
            }
        }
    }
}
