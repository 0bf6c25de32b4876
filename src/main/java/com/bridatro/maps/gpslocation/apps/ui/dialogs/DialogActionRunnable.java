/*
 * A Runnable whose fields are read differently in each mode. In modes 0 and 1, listener is an
 * AppRateDialog, target is a Handler and value is the current rating, and run moves that rating
 * one step up or down through the dialog's rating methods. In other modes, listener is a
 * CustomPaywallDialog, target is a TextView and value is a corner radius, and run puts an animated
 * shimmer gradient behind the text view. The casts throw ClassCastException if the constructor's
 * objects don't match the mode.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.github.cyvirel.utils.shimmer.Shimmer;
import com.github.cyvirel.utils.shimmer.ShimmerGradientDrawable;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.CustomPaywallDialog;

import kotlin.ranges.RangesKt;

public final class DialogActionRunnable implements Runnable {
    /**
     * Typed only as OnCreateContextMenuListener; run casts it to the dialog class for the mode.
     */
    public final View.OnCreateContextMenuListener listener;
    // 0 and 1 step an AppRateDialog rating, any other value applies a shimmer to a paywall button
    public final int mode;
    /**
     * A Handler in modes 0 and 1, a TextView otherwise.
     */
    public final Object target;
    /**
     * A rating in modes 0 and 1, a corner radius otherwise.
     */
    public final float value;

    public DialogActionRunnable(View.OnCreateContextMenuListener onCreateContextMenuListener, Object target, float value, int mode) {
        this.mode = mode;
        this.listener = onCreateContextMenuListener;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        float value = this.value;
        Object target = this.target;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.listener;
        switch (mode) {
            case 0: {
                AppRateDialog appRateDialog = (AppRateDialog) onCreateContextMenuListener;
                Handler handler = (Handler) target;
                // Example: value 2 calls applyRatingForStore with 3.
                appRateDialog.applyRatingForStore(handler, value + 1.0f);
                return;
            }
            case 1: {
                AppRateDialog appRateDialog2 = (AppRateDialog) onCreateContextMenuListener;
                Handler handler2 = (Handler) target;
                // Example: value 5 calls applyRating with 4.
                appRateDialog2.applyRating(handler2, value - 1.0f);
                return;
            }
            default:
                CustomPaywallDialog customPaywallDialog = (CustomPaywallDialog) onCreateContextMenuListener;
                TextView textView = (TextView) target;
                // The shimmer is applied only while the dialog is added, still loading products
                // and not timed out, so if any of these has changed by the time the runnable runs,
                // it does nothing.
                if (customPaywallDialog.isAdded() && customPaywallDialog.shouldLoadProducts() && !customPaywallDialog.timedOut) {
                    int[] colors = new int[2];
                    int startColorRes = R.color.shimmer_color_2_1;
                    int endColorRes = R.color.shimmer_color_2_2;
                    int highlightColorRes = R.color.shimmer_color_2;
                    colors[0] = textView.getContext().getColor(startColorRes);
                    colors[1] = textView.getContext().getColor(endColorRes);
                    int color = textView.getContext().getColor(highlightColorRes);
                    // coerceIn(1.0, 0.1, 1.5) keeps a value that is already in range, so both
                    // ratios end up as 1.0.
                    float widthRatio = RangesKt.coerceIn(1.0f, 0.1f, 1.5f);
                    float heightRatio = RangesKt.coerceIn(1.0f, 0.1f, 1.5f);
                    Shimmer.Builder builder = new Shimmer.Builder();
                    builder.setDuration(2000L);
                    builder.setBaseAlpha(0.7f);
                    builder.setHighlightAlpha(0.9f);
                    builder.tilt = 45.0f;
                    // cornerRadius takes value unclamped, while the gradient below clamps the same
                    // value to 0..50; for example, 60 stays 60 here but becomes 50 there.
                    builder.cornerRadius = value;
                    builder.highlightColor = color;
                    builder.setWidthRatio(widthRatio);
                    builder.setHeightRatio(heightRatio);
                    Shimmer shimmer = builder.build();
                    ShimmerGradientDrawable shimmerGradientDrawable = new ShimmerGradientDrawable();
                    shimmerGradientDrawable.setGradient(colors, GradientDrawable.Orientation.TOP_BOTTOM, RangesKt.coerceIn(value, 0.0f, 50.0f));
                    shimmerGradientDrawable.setShimmer(shimmer);
                    textView.setBackground(shimmerGradientDrawable);
                    // The background is read back, and its animator is started only if it is not
                    // already started and the drawable has a callback, which setBackground sets to
                    // the view; a running shimmer is therefore not restarted.
                    if (textView.getBackground() instanceof ShimmerGradientDrawable) {
                        Drawable background = textView.getBackground();
                        background.getClass();
                        ShimmerGradientDrawable shimmerGradientDrawable2 = (ShimmerGradientDrawable) background;
                        ValueAnimator valueAnimator = shimmerGradientDrawable2.animator;
                        if (valueAnimator != null && !valueAnimator.isStarted() && shimmerGradientDrawable2.getCallback() != null) {
                            ValueAnimator valueAnimator2 = shimmerGradientDrawable2.animator;
                            if (valueAnimator2 != null) {
                                valueAnimator2.start();
                            }
                        }
                    }
                }
                return;
        }
    }
}
