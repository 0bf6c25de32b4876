package com.bridatro.maps.gpslocation.apps.ui.fragments.hud;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * HudTextBinder - Binds received strings to a TextView
 *
 * Implements Function1 for reactive text binding in the HUD UI.
 * Every type sets the received string as the text of the TextView.
 */
public final class HudTextBinder implements Function1 {

    /**
     * Values outside 0 to 2 fall to the default branch, which behaves the same, so type never
     * changes the output.
     */
    public final int type;

    public final TextView view;

    public HudTextBinder(TextView textView, int i) {
        this.type = i;
        this.view = textView;
    }

    /**
     * Updates the text view with the received string
     *
     * @param obj The new text value to display
     * @return Unit after updating the text view
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        TextView textView = this.view;
        // The argument must be a String or null. Any other type throws ClassCastException before
        // the text is set.
        String str = (String) obj;
        switch (i) {
            case 0:
                textView.setText(str);
                break;
            case 1:
                textView.setText(str);
                break;
            case 2:
                textView.setText(str);
                break;
            default:
                textView.setText(str);
                break;
        }
        return Unit.INSTANCE;
    }
}
