/*
 * Animates the top and bottom margins of a layout's inner root view by moving each from its start
 * value to its end value on every frame. The same MarginLayoutParams object is changed in place
 * each frame and then set again on the view returned by getInnerRootLayout.
 */
package layout.animation;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.github.cyvirel.base.layout.CommonLayout;

public final class LayoutMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int endBottom;
    public final int endTop;
    public final CommonLayout layout;
    public final ViewGroup.MarginLayoutParams params;
    public final int startBottom;
    public final int startTop;

    public LayoutMarginAnimatorListener(ViewGroup.MarginLayoutParams marginLayoutParams, int startTop, int endTop, int startBottom, int endBottom, CommonLayout commonLayout) {
        this.params = marginLayoutParams;
        this.startTop = startTop;
        this.endTop = endTop;
        this.startBottom = startBottom;
        this.endBottom = endBottom;
        this.layout = commonLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        ViewGroup.MarginLayoutParams marginLayoutParams = this.params;
        int fromTop = this.startTop;
        // Truncation works toward the start value when a margin shrinks. For example, startTop 16,
        // endTop 0 and fraction 0.3 give (int)(-4.8) = -4, so topMargin is 12.
        marginLayoutParams.topMargin = ((int) ((this.endTop - fromTop) * animatedFraction)) + fromTop;
        int fromBottom = this.startBottom;
        marginLayoutParams.bottomMargin = ((int) ((this.endBottom - fromBottom) * animatedFraction)) + fromBottom;
        // Editing the margin fields alone does not ask for a new layout, so setLayoutParams is
        // needed on each frame for the change to show.
        this.layout.getInnerRootLayout().setLayoutParams(marginLayoutParams);
    }
}
