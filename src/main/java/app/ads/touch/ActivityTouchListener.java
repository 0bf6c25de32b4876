/*
 * Sends each touch on a view to one of four static handlers on InMobiAdActivity, chosen by the
 * action code given at construction. The handler's boolean result is returned as onTouch's
 * consumed flag.
 */
package app.ads.touch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final int action;
    public final InMobiAdActivity activity;

    public ActivityTouchListener(InMobiAdActivity inMobiAdActivity, int i) {
        this.action = i;
        this.activity = inMobiAdActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Codes 0, 1 and 2 pick a, b and c. Any other value, including negatives, falls through to
        // d.
        switch (this.action) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
