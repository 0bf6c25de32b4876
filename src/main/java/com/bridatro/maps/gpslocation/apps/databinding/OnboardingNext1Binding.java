/*
 * Binds the onboarding_next_1 layout, a RelativeLayout root with a LinearLayout text container and
 * two TextViews. Views enter through either inflate overload or directly through bind. bind
 * resolves all three children by id before building the instance, so callers can read tvTitle and
 * tvSubtitle without null checks.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class OnboardingNext1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout onboardingTextContainer;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private OnboardingNext1Binding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout onboardingTextContainer, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.onboardingTextContainer = onboardingTextContainer;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingNext1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is returned detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingNext1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Even with a parent, the inflater does not attach here. That keeps the return value the
        // layout root, so bind searches it and not the parent.
        View root = inflater.inflate(R.layout.onboarding_next_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingNext1Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run container, then subtitle, then title. The first one that returns null ends
        // the block, and id still holds its value for the message.
        missingId: {
            id = R.id.onboarding_text_container;
            LinearLayout onboardingTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (onboardingTextContainer == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three children were found. The root is cast to RelativeLayout, throwing
            // ClassCastException for any other root type.
            return new OnboardingNext1Binding((RelativeLayout) rootView, onboardingTextContainer,
                    tvSubtitle, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
