/*
 * A view touch listener that forwards the view and event, with the stored Y5, to Y5.d, Y5.b or
 * Y5.a for modes 0 to 2 and to Y5.c for any other mode.
 */
package app.velmetro;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Y5;

/** Forwards touch events to Y5 handlers. */
public final class Y5TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Y5 source;

    public Y5TouchListener(Y5 y5, int i) {
        this.mode = i;
        this.source = y5;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return Y5.d(this.source, view, motionEvent);
            case 1:
                return Y5.b(this.source, view, motionEvent);
            case 2:
                return Y5.a(this.source, view, motionEvent);
            default:
                return Y5.c(this.source, view, motionEvent);
        }
    }
}
