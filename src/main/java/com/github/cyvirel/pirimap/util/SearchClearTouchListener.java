/*
 * Handles taps on the trailing icon of the extra-stop query field in two steps. A tap on a field
 * with text empties it. A tap on an empty or blank field hides the whole extra-stop row, drops
 * focus and keyboard, and clears any pending pick. Either way the inline results are hidden, the
 * extra-stop loading state is turned off, and the clear icons and swap control are refreshed.
 */
package com.github.cyvirel.pirimap.util;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.github.cyvirel.pirimap.databinding.IncludeDestinationBinding;

import kotlin.text.StringsKt;

public final class SearchClearTouchListener implements View.OnTouchListener {
    public final DestinationRouteInlineSearchUtil search;

    public SearchClearTouchListener(DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil) {
        this.search = destinationRouteInlineSearchUtil;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        DestinationRouteInlineSearchUtil search = this.search;
        IncludeDestinationBinding binding = search.binding;
        // Without an end icon there is no hit zone, so the touch is left to the field.
        Drawable drawable = binding.appendStopQuery.getCompoundDrawablesRelative()[2];
        boolean handled = false;
        if (drawable == null) {
            return false;
        }
        // A tap on the trailing icon clears the text, or closes the extra stop row when it is already empty
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= (view.getWidth() - view.getPaddingEnd()) - drawable.getIntrinsicWidth() - 32) {
            // The hit zone is the icon plus 32 px before it, measured back from the view width
            // minus end padding, the same as in ClearTextTouchListener.
            AppCompatEditText appendStopQuery = binding.appendStopQuery;
            Editable text = appendStopQuery.getText();
            // Blank text, such as only spaces, counts as empty, so that tap closes the row without
            // clearing the spaces.
            boolean hasText = (text == null || StringsKt.isBlank(text)) ? false : true;
            // The flag is set only around setText, so the search util ignores the clearing edit.
            search.suppressTextEvents = true;
            if (hasText) {
                appendStopQuery.setText("");
            }
            search.suppressTextEvents = false;
            search.hideAllResults();
            if (!hasText) {
                View appendStopContainer = binding.appendStopContainer;
                appendStopContainer.setVisibility(View.GONE);
                appendStopQuery.clearFocus();
                search.hideKeyboard(appendStopQuery);
                search.pendingPick = null;
            }
            // Loading is turned off in both cases, whether the text was cleared or the row was
            // closed.
            search.setAppendLoading(false);
            search.updateClearDrawables();
            search.updateSwapVisibility();
            // Returning true consumes the release, so the field does not also treat it as a normal
            // tap.
            handled = true;
        }
        return handled;
    }
}
