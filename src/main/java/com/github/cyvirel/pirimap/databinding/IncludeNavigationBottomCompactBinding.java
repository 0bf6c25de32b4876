/*
 * Binds the include_navigation_bottom_compact layout: a LinearLayout root with one required
 * AppCompatTextView, center. Both inflate overloads create the layout unattached, add it to the
 * parent only when asked, and hand the root to bind.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class IncludeNavigationBottomCompactBinding implements ViewBinding {
    public final AppCompatTextView center;
    private final LinearLayout rootView;

    private IncludeNavigationBottomCompactBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayout;
        this.center = appCompatTextView;
    }

    @NonNull
    public static IncludeNavigationBottomCompactBinding bind(@NonNull View view) {
        int id = R.id.center;
        // Only this one ID is checked, so if center is missing the message names center. The root
        // is cast to LinearLayout only after the lookup succeeds.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            return new IncludeNavigationBottomCompactBinding((LinearLayout) view, appCompatTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeNavigationBottomCompactBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeNavigationBottomCompactBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the root, not the parent, is bound.
        View inflate = layoutInflater.inflate(R.layout.include_navigation_bottom_compact, viewGroup, false);
        if (z) {
            // If z is true, a null viewGroup throws NullPointerException here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
