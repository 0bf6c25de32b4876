/*
 * Binds the dialog_premium_welcome layout, a RelativeLayout root with six required children, among
 * them a ConstraintLayout container and a RadialGradientTextView. Callers inflate it through
 * either inflate overload, which ends in bind, or call bind on a root they already hold. bind
 * resolves buttonReady, iconPremium, premiumWelcomeContainer, textPremiumExperience, textSubtitle
 * and textWelcome in that order. A NullPointerException naming the first absent id stops
 * construction.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.ui.views.RadialGradientTextView;

public final class DialogPremiumWelcomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed TextView. The view class declared in the layout must be TextView or a subclass,
     * because bind assigns the generic lookup result to this type.
     */
    @NonNull
    public final TextView buttonReady;

    @NonNull
    public final ImageView iconPremium;

    @NonNull
    public final ConstraintLayout premiumWelcomeContainer;

    /**
     * RadialGradientTextView is an app class. The layout must declare this class or a subclass
     * under textPremiumExperience, or bind throws ClassCastException.
     */
    @NonNull
    public final RadialGradientTextView textPremiumExperience;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textWelcome;

    /**
     * Only stores its arguments; bind has already confirmed that each one is non-null.
     */
    private DialogPremiumWelcomeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView buttonReady, @NonNull ImageView iconPremium,
            @NonNull ConstraintLayout premiumWelcomeContainer,
            @NonNull RadialGradientTextView textPremiumExperience, @NonNull TextView textSubtitle,
            @NonNull TextView textWelcome) {
        this.rootView = rootView;
        this.buttonReady = buttonReady;
        this.iconPremium = iconPremium;
        this.premiumWelcomeContainer = premiumWelcomeContainer;
        this.textPremiumExperience = textPremiumExperience;
        this.textSubtitle = textSubtitle;
        this.textWelcome = textWelcome;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPremiumWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPremiumWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens below when attachToParent is true,
        // and then parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_premium_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPremiumWelcomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        missingId: {
            id = R.id.buttonReady;
            TextView buttonReady = ViewBindings.findChildViewById(rootView, id);
            if (buttonReady == null) {
                break missingId;
            }

            id = R.id.iconPremium;
            ImageView iconPremium = ViewBindings.findChildViewById(rootView, id);
            if (iconPremium == null) {
                break missingId;
            }

            // Unlike layoutDialogContainer in DialogPremiumBinding, this container is found by id
            // under the root, so it is a child view and can be reported missing.
            id = R.id.premiumWelcomeContainer;
            ConstraintLayout premiumWelcomeContainer = ViewBindings.findChildViewById(rootView, id);
            if (premiumWelcomeContainer == null) {
                break missingId;
            }

            id = R.id.textPremiumExperience;
            RadialGradientTextView textPremiumExperience = ViewBindings.findChildViewById(rootView, id);
            if (textPremiumExperience == null) {
                break missingId;
            }

            id = R.id.textSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.textWelcome;
            TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
            if (textWelcome == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. A root that is not a RelativeLayout
            // throws ClassCastException at this cast.
            return new DialogPremiumWelcomeBinding((RelativeLayout) rootView, buttonReady,
                    iconPremium, premiumWelcomeContainer, textPremiumExperience, textSubtitle,
                    textWelcome);
        }
        // Example: with textSubtitle absent, id holds R.id.textSubtitle, and getResourceName
        // yields its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
