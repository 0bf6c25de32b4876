/*
 * Turns a tap on the trailing compound drawable of a query field into a clear action. The text is
 * emptied, the inline search results are hidden, the supplied onClear hook runs, and the swap
 * control's visibility is recomputed.
 */
package com.github.cyvirel.pirimap.util;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function0;

public final class ClearTextTouchListener implements View.OnTouchListener {
    public final AppCompatEditText queryField;
    public final DestinationRouteInlineSearchUtil search;
    public final Function0 onClear;

    public ClearTextTouchListener(AppCompatEditText appCompatEditText, DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil, Function0 function0) {
        this.queryField = appCompatEditText;
        this.search = destinationRouteInlineSearchUtil;
        this.onClear = function0;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Index 2 of the relative drawables is the end icon; with no end icon there is nothing to
        // hit, so the touch is left to the field.
        Drawable drawable = this.queryField.getCompoundDrawablesRelative()[2];
        if (drawable == null) {
            return false;
        }
        // The hit zone starts 32 px before the icon; for example, a 400 px wide view with 16 px
        // end padding and a 48 px icon accepts x from 304 up.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= (view.getWidth() - view.getPaddingEnd()) - drawable.getIntrinsicWidth() - 32) {
            DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil = this.search;
            // The flag is set only around setText, so the search util ignores the text change
            // caused by this clearing.
            destinationRouteInlineSearchUtil.suppressTextEvents = true;
            this.queryField.setText("");
            destinationRouteInlineSearchUtil.suppressTextEvents = false;
            destinationRouteInlineSearchUtil.hideAllResults();
            this.onClear.invoke();
            destinationRouteInlineSearchUtil.updateSwapVisibility();
            // Returning true consumes the release, so the field does not also handle it as a
            // normal tap.
            return true;
        }
        return false;
    }
}
