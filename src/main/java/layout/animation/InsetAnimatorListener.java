/*
 * Moves top and bottom inset values in a straight line from start to end on each animation frame
 * and passes both results to the animator's onInsetsChanged callback. The listener holds only the
 * fixed start and end values, and the ValueAnimator supplies the progress.
 */
package layout.animation;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function2;

import com.github.cyvirel.base.layout.SystemBarInsetAnimator;

public final class InsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int endBottom;
    public final int endTop;
    public final SystemBarInsetAnimator insetAnimator;
    public final int startBottom;
    public final int startTop;

    public InsetAnimatorListener(SystemBarInsetAnimator systemBarInsetAnimator, int startTop, int endTop, int startBottom, int endBottom) {
        this.insetAnimator = systemBarInsetAnimator;
        this.startTop = startTop;
        this.endTop = endTop;
        this.startBottom = startBottom;
        this.endBottom = endBottom;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        Function2 callback = this.insetAnimator.onInsetsChanged;
        int fromTop = this.startTop;
        // The int cast truncates toward zero. With startTop 0, endTop 24 and fraction 0.5 the top
        // is 12, while a fraction of 0.49 gives 11.
        int top = fromTop + ((int) ((this.endTop - fromTop) * animatedFraction));
        int fromBottom = this.startBottom;
        callback.invoke(Integer.valueOf(top), Integer.valueOf(fromBottom + ((int) ((this.endBottom - fromBottom) * animatedFraction))));
    }
}
