// Stand-in for SimpleRatingBar's com.willy.ratingbar.ScaleRatingBar (not on Maven Central): the star row of
// BaseRatingBar as the rate dialog's layout names it.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
