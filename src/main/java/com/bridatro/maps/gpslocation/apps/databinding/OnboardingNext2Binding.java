/*
 * Binds the onboarding_next_2 layout, which has the same text container and TextViews as
 * onboarding_next_1 plus a flag ImageView. inflate creates the view tree and passes its root to
 * bind. bind resolves the four children by id in field order and constructs the instance only if
 * none is missing, leaving no field null.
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

public final class OnboardingNext2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView flagIcon;

    @NonNull
    public final LinearLayout onboardingTextContainer;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private OnboardingNext2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView flagIcon,
            @NonNull LinearLayout onboardingTextContainer, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flagIcon = flagIcon;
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
    public static OnboardingNext2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingNext2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The boolean argument is honoured by the addView call
        // instead, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.onboarding_next_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingNext2Binding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so the throw below reports the one that failed.
        int id;
        // flagIcon is checked first, so a tree missing it reports flagIcon even if the text views
        // are absent too.
        missingId: {
            id = R.id.flagIcon;
            // A view found under this id that is not an ImageView makes the cast throw
            // ClassCastException.
            ImageView flagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (flagIcon == null) {
                break missingId;
            }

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

            return new OnboardingNext2Binding((RelativeLayout) rootView, flagIcon,
                    onboardingTextContainer, tvSubtitle, tvTitle);
        }
        // Reached only through a break. getResourceName gives the full resource name of id, for
        // example one ending in id/tvSubtitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
