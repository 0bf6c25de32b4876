/*
 * Binds the onboarding_first_3 layout. Inflation and outside callers both route the root view
 * through bind, which resolves four child views by id and hands them, with the root, to the
 * private constructor. The resulting object gives typed access to those views through public final
 * fields, and to the RelativeLayout root through getRoot, with no lookups after construction.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class OnboardingFirst3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final TextView textViewDesc;

    @NonNull
    public final TextView textViewTitle;

    private OnboardingFirst3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout7, @NonNull TextView textViewDesc,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.linearLayout7 = linearLayout7;
        this.textViewDesc = textViewDesc;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingFirst3Binding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingFirst3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the return value stays the layout's root even when a parent is
        // given. Adding it separately below gives the same attachment.
        View root = inflater.inflate(R.layout.onboarding_first_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingFirst3Binding bind(@NonNull View rootView) {
        // Updated before each lookup so the exception can report whichever id failed.
        int id;
        // Lookups break out at the first miss, leaving later ids unchecked.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.textView_desc;
            TextView textViewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewDesc == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new OnboardingFirst3Binding((RelativeLayout) rootView, imageView2, linearLayout7,
                    textViewDesc, textViewTitle);
        }
        // getResourceName turns the int id into its full resource name, so the message ends in
        // something like id/textView_desc instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
