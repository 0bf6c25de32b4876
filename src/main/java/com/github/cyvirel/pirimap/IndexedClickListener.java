/*
 * Dispatches a click to one of two actions chosen by a constructor index. Index 0 treats the
 * target as a PiriMapView and hides its offline-area selection; every other index treats the
 * target as a ClickAction and invokes it.
 */
package com.github.cyvirel.pirimap;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.target;
        // The target's runtime type must match the index, or the cast throws ClassCastException
        // when the click arrives.
        switch (i) {
            case 0:
                PiriMapView piriMapView = (PiriMapView) obj;
                piriMapView.hideOfflineAreaSelection();
                return;
            case 1:
                ((ClickAction) obj).invoke();
                return;
            case 2:
                ((ClickAction) obj).invoke();
                return;
            default:
                ((ClickAction) obj).invoke();
                return;
        }
    }
}
