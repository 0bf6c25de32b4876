/*
 * Binds the dialog_premium layout, whose root is a RelativeLayout, to seven public view fields.
 * Six come from id lookups under the root. layoutDialogContainer is the root itself, so it and
 * getRoot() return the same object. inflate hands the fresh root to bind, which checks button,
 * close, description, image, relativeLayout2 and title in that order. The first missing id is
 * thrown as a NullPointerException carrying its resource name.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.github.cyvirel.base.component.view.ShimmerButton;
import com.bridatro.maps.gpslocation.apps.R;

public final class DialogPremiumBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShimmerButton button;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final TextView description;

    @NonNull
    public final RoundedImageView image;

    /**
     * Same object as rootView. It has no lookup of its own, so it can never be reported missing.
     */
    @NonNull
    public final RelativeLayout layoutDialogContainer;

    /**
     * The declared type, LinearLayout, must match the view class in the layout. bind casts the
     * lookup result implicitly, so a mismatch throws ClassCastException there.
     */
    @NonNull
    public final LinearLayout relativeLayout2;

    @NonNull
    public final TextView title;

    private DialogPremiumBinding(@NonNull RelativeLayout rootView, @NonNull ShimmerButton button,
            @NonNull ImageButton close, @NonNull TextView description,
            @NonNull RoundedImageView image, @NonNull RelativeLayout layoutDialogContainer,
            @NonNull LinearLayout relativeLayout2, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.close = close;
        this.description = description;
        this.image = image;
        this.layoutDialogContainer = layoutDialogContainer;
        this.relativeLayout2 = relativeLayout2;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked, so bind always receives the
        // layout root and never the parent.
        View root = inflater.inflate(R.layout.dialog_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPremiumBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        missingId: {
            id = R.id.button;
            ShimmerButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Taken from rootView with a cast instead of a lookup, so id is not changed at this
            // step. A root that is not a RelativeLayout throws ClassCastException here, before
            // relativeLayout2 and title are checked.
            RelativeLayout layoutDialogContainer = (RelativeLayout) rootView;

            id = R.id.relativeLayout2;
            LinearLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast again for the root field, giving two fields that share one
            // instance.
            return new DialogPremiumBinding((RelativeLayout) rootView, button, close, description,
                    image, layoutDialogContainer, relativeLayout2, title);
        }
        // If image is found but relativeLayout2 is not, id holds R.id.relativeLayout2 here, since
        // the root step left id untouched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
