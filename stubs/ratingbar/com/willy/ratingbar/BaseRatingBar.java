// Stand-in for SimpleRatingBar's com.willy.ratingbar.BaseRatingBar (com.github.ome450901:SimpleRatingBar, not on
// Maven Central): a row of star views; tapping a star sets that many stars (from the user), setRating sets them from
// code; either way the listener hears the new rating. Each star draws as a plain solid circle: gold when filled, grey
// when empty.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final int FILLED = 0xFFF2C94C;
    private static final int EMPTY = 0xFF4F5B70;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= NUM_STARS; i++) {
            View star = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            star.setBackground(circle);
            star.setContentDescription(i + " stars");
            final int stars = i;
            star.setOnClickListener(v -> setRating(stars, true));
            addView(star, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        fillStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    protected void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        fillStars();
        if (listener != null) listener.onRatingChange(this, this.rating, fromUser);
    }

    /** Lit stars are gold, the rest grey. */
    private void fillStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i < rating ? FILLED : EMPTY);
        }
    }
}
