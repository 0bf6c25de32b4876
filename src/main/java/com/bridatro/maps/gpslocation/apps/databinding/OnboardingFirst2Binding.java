/*
 * Turns the onboarding_first_2 layout into an object whose public final fields point at eight of
 * its child views. Both inflate overloads build the view tree from the layout resource and pass
 * its root to bind, which callers holding a tree inflated elsewhere can also call directly. bind
 * looks up each child by id and calls the private constructor only when all of them are present,
 * so every field is non-null once an instance exists. A missing child ends the call with an
 * exception naming its id.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class OnboardingFirst2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout aiAssistantLayout;

    @NonNull
    public final ImageView anim1;

    @NonNull
    public final ImageView anim2;

    @NonNull
    public final ImageView anim3;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final TextView textViewDesc;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private, so instances come only from bind, after each argument has passed its null check.
     */
    private OnboardingFirst2Binding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout aiAssistantLayout, @NonNull ImageView anim1,
            @NonNull ImageView anim2, @NonNull ImageView anim3, @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout7, @NonNull TextView textViewDesc,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.aiAssistantLayout = aiAssistantLayout;
        this.anim1 = anim1;
        this.anim2 = anim2;
        this.anim3 = anim3;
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
    public static OnboardingFirst2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root, and the returned
        // tree is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingFirst2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to shape the root's layout params. attachToRoot stays false so
        // that inflate returns the layout root rather than the parent, and bind then searches the
        // right tree.
        View root = inflater.inflate(R.layout.onboarding_first_2, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingFirst2Binding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so after a break it still names the view that was
        // not found.
        int id;
        // Any null lookup breaks to the throw below. Lookups follow field order, so if anim_2 and
        // textView_desc are both absent, only anim_2 is reported.
        missingId: {
            id = R.id.ai_assistant_layout;
            FrameLayout aiAssistantLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (aiAssistantLayout == null) {
                break missingId;
            }

            id = R.id.anim_1;
            ImageView anim1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (anim1 == null) {
                break missingId;
            }

            id = R.id.anim_2;
            ImageView anim2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (anim2 == null) {
                break missingId;
            }

            id = R.id.anim_3;
            ImageView anim3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (anim3 == null) {
                break missingId;
            }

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

            // Reached only when all eight lookups returned a view; the cast throws
            // ClassCastException for a root that is not a RelativeLayout.
            return new OnboardingFirst2Binding((RelativeLayout) rootView, aiAssistantLayout, anim1,
                    anim2, anim3, imageView2, linearLayout7, textViewDesc, textViewTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
