/*
 * View binding for the dialog_redirect layout. inflate builds the view tree from the layout and
 * hands it to bind. bind looks up the progress bar and the text view by id and stores them with
 * the root. If a required view is absent, bind throws NullPointerException naming the first
 * missing id. The root ConstraintLayout is exposed both through getRoot and the rootLayout field,
 * which refer to the same object.
 */
package com.github.cyvirel.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.R;

public final class DialogRedirectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView2;

    private DialogRedirectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRedirectBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the root gets no layout params from
        // a container and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedirectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added manually afterwards. Passing attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_redirect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedirectBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the id being searched. For example,
        // if textView2 is absent, the exception names R.id.textView2.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                // The root itself serves as rootLayout. If the view passed to bind is not a
                // ConstraintLayout, this cast throws ClassCastException.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = R.id.textView2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    return new DialogRedirectBinding((ConstraintLayout) rootView, progressBar, rootLayout, textView2);
                }
            }
            break missingId;
        }
        // getResourceName returns the full package:type/entry name, which makes the error message
        // identify the exact view.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
