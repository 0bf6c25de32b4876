/*
 * Binds the include_navigation_bottom_card_compact layout, whose root is a ConstraintLayout
 * holding trip text fields and three LinearLayout rows. Both inflate overloads create the layout
 * without attaching it and add it to the parent only when asked. They then pass the new root to
 * bind. bind looks up nine views by ID, casts the root only after all of them are found, and
 * passes that root twice to the constructor. As a result, rootView and navigationBottomCard refer
 * to one object.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class IncludeNavigationBottomCardCompactBinding implements ViewBinding {
    public final AppCompatTextView avgSpeed;
    public final AppCompatTextView duration;
    public final AppCompatTextView exit;
    public final AppCompatTextView lengthDesc;
    public final AppCompatTextView navArrivalTime;
    public final LinearLayout navCardArrival;
    public final LinearLayout navCardStop;
    public final LinearLayout navInfoRow;
    public final AppCompatTextView navStopDistance;
    /**
     * Same object as rootView, because bind passes the root for both parameters.
     */
    public final ConstraintLayout navigationBottomCard;
    /**
     * Typed as ConstraintLayout so that getRoot can return the narrower type.
     */
    private final ConstraintLayout rootView;

    private IncludeNavigationBottomCardCompactBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, AppCompatTextView appCompatTextView6, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.avgSpeed = appCompatTextView;
        this.duration = appCompatTextView2;
        this.exit = appCompatTextView3;
        this.lengthDesc = appCompatTextView4;
        this.navArrivalTime = appCompatTextView5;
        this.navCardArrival = linearLayout;
        this.navCardStop = linearLayout2;
        this.navInfoRow = linearLayout3;
        this.navStopDistance = appCompatTextView6;
        this.navigationBottomCard = constraintLayout2;
    }

    @NonNull
    public static IncludeNavigationBottomCardCompactBinding bind(@NonNull View view) {
        // id is reassigned before each of the nine lookups, so a failure reports the first missing
        // ID in this order. For example, if avg_speed, duration and exit are found but length_desc
        // is not, the message names length_desc and no later IDs are checked.
        int id = R.id.avg_speed;
        // A view that exists with this ID but is of another type fails the cast with
        // ClassCastException, not the NullPointerException below.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.duration;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView2 != null) {
                id = R.id.exit;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView3 != null) {
                    id = R.id.length_desc;
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView4 != null) {
                        id = R.id.nav_arrival_time;
                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView5 != null) {
                            id = R.id.nav_card_arrival;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.nav_card_stop;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout2 != null) {
                                    id = R.id.nav_info_row;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout3 != null) {
                                        id = R.id.nav_stop_distance;
                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView6 != null) {
                                            // The root is cast instead of looked up, because
                                            // findChildViewById searches only beneath the given
                                            // view. A root that is not a ConstraintLayout throws
                                            // ClassCastException here, after every child lookup
                                            // has passed.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            // Reached only after all lookups succeed, so every
                                            // public field is non-null.
                                            return new IncludeNavigationBottomCardCompactBinding(constraintLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, linearLayout, linearLayout2, linearLayout3, appCompatTextView6, constraintLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID last assigned
        // into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeNavigationBottomCardCompactBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach. The root then gets no layout params from a
        // parent, and the caller must add getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeNavigationBottomCardCompactBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the layout root, which bind needs.
        // viewGroup, when not null, only supplies layout params here.
        View inflate = layoutInflater.inflate(R.layout.include_navigation_bottom_card_compact, viewGroup, false);
        if (z) {
            // With z true a parent must be given, because a null viewGroup throws
            // NullPointerException on this call.
            viewGroup.addView(inflate);
        }
        // The root is bound the same way whether or not it was attached.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
