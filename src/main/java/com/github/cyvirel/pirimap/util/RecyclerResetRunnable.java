/*
 * Posted work for a RecyclerView or a plain callback, chosen by the action number. Action 0
 * scrolls the held RecyclerView to its first row and asks it and its parent for a new layout. Any
 * other value runs the held Function0.
 */
package com.github.cyvirel.pirimap.util;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerResetRunnable implements Runnable {
    public final Object target;
    public final int action;

    public RecyclerResetRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    private final void scrollToTop() {
        View view;
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.scrollToPosition(0);
        recyclerView.requestLayout();
        // The parent is laid out again only when it is a View; otherwise that step is skipped.
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof View) {
            view = (View) parent;
        } else {
            view = null;
        }
        if (view != null) {
            view.requestLayout();
        }
    }

    private final void invokeCallback() {
        ((kotlin.jvm.functions.Function0) this.target).invoke();
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        switch (action) {
            case 0:
                scrollToTop();
                break;
            default:
                invokeCallback();
                break;
        }
    }
}
