/*
 * Binds the include_map_directions_card_compact layout, whose root is a LinearLayout holding route
 * text fields, two icons and a FrameLayout. Both inflate overloads create the layout unattached,
 * add it to a parent only when asked, and pass the new root to bind. bind looks up eight views by
 * ID and casts the root itself. It then passes that same root object twice to the constructor,
 * once as rootView and once as homeDirectionsCard.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class IncludeMapDirectionsCardCompactBinding implements ViewBinding {
    public final AppCompatTextView directionAddStop;
    public final AppCompatImageView directionClose;
    public final AppCompatTextView directionDistance;
    public final AppCompatTextView directionDuration;
    public final AppCompatTextView directionOptions;
    public final AppCompatTextView directionRouteSummary;
    public final AppCompatImageView directionVehicleIcon;
    /**
     * This is the same object as rootView, because bind passes the root view for both parameters.
     */
    public final LinearLayout homeDirectionsCard;
    public final FrameLayout homeDirectionsStart;
    /**
     * Typed as LinearLayout so that getRoot can return the narrower type without a cast.
     */
    private final LinearLayout rootView;

    private IncludeMapDirectionsCardCompactBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatImageView appCompatImageView2, LinearLayout linearLayout2, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.directionAddStop = appCompatTextView;
        this.directionClose = appCompatImageView;
        this.directionDistance = appCompatTextView2;
        this.directionDuration = appCompatTextView3;
        this.directionOptions = appCompatTextView4;
        this.directionRouteSummary = appCompatTextView5;
        this.directionVehicleIcon = appCompatImageView2;
        this.homeDirectionsCard = linearLayout2;
        this.homeDirectionsStart = frameLayout;
    }

    @NonNull
    public static IncludeMapDirectionsCardCompactBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception reports the first missing view. For
        // example, if the first four direction views are found but direction_options is not, the
        // message names direction_options.
        int id = R.id.direction_add_stop;
        // A view with the right ID but another type fails the cast with ClassCastException instead
        // of reaching the exception below.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.direction_close;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.direction_distance;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView2 != null) {
                    id = R.id.direction_duration;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView3 != null) {
                        id = R.id.direction_options;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView4 != null) {
                            id = R.id.direction_route_summary;
                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView5 != null) {
                                id = R.id.direction_vehicle_icon;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView2 != null) {
                                    // The root is cast directly instead of being looked up,
                                    // because findChildViewById searches only below the given
                                    // view. The cast throws ClassCastException if the root is not
                                    // a LinearLayout.
                                    LinearLayout linearLayout = (LinearLayout) view;
                                    id = R.id.home_directions_start;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout != null) {
                                        // Reached only after all eight lookups succeed. The root
                                        // appears both as the first argument and as
                                        // homeDirectionsCard.
                                        return new IncludeMapDirectionsCardCompactBinding(linearLayout, appCompatTextView, appCompatImageView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatImageView2, linearLayout, frameLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the resource name of the
        // ID last assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeMapDirectionsCardCompactBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater cannot build layout params for the root from a parent, and
        // nothing is attached. The caller must add getRoot() to a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeMapDirectionsCardCompactBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the returned view is the layout's root, not the parent.
        // viewGroup, when not null, still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.include_map_directions_card_compact, viewGroup, false);
        if (z) {
            // When z is true a parent is required, because a null viewGroup makes this call throw
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        // The root is bound whether or not it was attached.
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
