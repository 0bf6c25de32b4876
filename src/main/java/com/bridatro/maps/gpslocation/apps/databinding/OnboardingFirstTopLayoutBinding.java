/*
 * Binds the onboarding_first_top_layout layout, whose LinearLayout root holds one required
 * ImageButton. inflate builds the tree, and bind checks that the button is there before
 * constructing the instance, so soundButton is never null on a built object.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class OnboardingFirstTopLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton soundButton;

    private OnboardingFirstTopLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton soundButton) {
        this.rootView = rootView;
        this.soundButton = soundButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingFirstTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingFirstTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind expects.
        // Attaching happens next, and only works with a non-null parent.
        View root = inflater.inflate(R.layout.onboarding_first_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingFirstTopLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup either reaches the constructor or breaks to the throw. A view with
        // this id that is not an ImageButton fails the cast instead.
        missingId: {
            id = R.id.soundButton;
            ImageButton soundButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (soundButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new OnboardingFirstTopLayoutBinding((LinearLayout) rootView, soundButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
