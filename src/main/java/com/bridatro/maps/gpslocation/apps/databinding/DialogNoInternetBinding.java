/*
 * Binds the dialog_no_internet layout, a LinearLayout root with three required children, and
 * exposes them as final fields. inflate produces the root and hands it to bind. bind resolves
 * close, linearLayout5 and textView4 in that order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class DialogNoInternetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field type must match the view class in the layout. bind assigns the generic lookup
     * result to it, so a mismatch surfaces as ClassCastException during bind.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final TextView textView4;

    private DialogNoInternetBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull LinearLayout linearLayout5, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.close = close;
        this.linearLayout5 = linearLayout5;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root to parent by hand only when asked, so bind always
        // gets the layout root. A true flag with a null parent fails with NullPointerException.
        View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoInternetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Example: if close and linearLayout5 exist but textView4 does not, id ends as
        // R.id.textView4, and the message names that resource.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all three lookups have passed.
            return new DialogNoInternetBinding((LinearLayout) rootView, close, linearLayout5,
                    textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
