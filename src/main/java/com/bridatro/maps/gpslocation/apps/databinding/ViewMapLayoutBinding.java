/*
 * Binds the view_map_layout layout, a FrameLayout root with eleven child views of mixed classes,
 * among them CardViews, LinearLayouts, a ShimmerButton and a plain View. Both inflate overloads
 * build the tree from the resource and route its root through bind. bind resolves every child by
 * id and calls the private constructor only when all of them were found. The public final fields
 * then give callers typed, non-null references without further lookups, and getRoot returns the
 * FrameLayout itself.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.ShimmerButton;
import com.bridatro.maps.gpslocation.apps.R;

public final class ViewMapLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout fullscreenLayout;

    @NonNull
    public final ShimmerButton locationPermissionButton;

    @NonNull
    public final LinearLayout mapActionRow;

    @NonNull
    public final CardView mapBlurLayout;

    /**
     * Typed as plain View, so a view of any class may carry this id; bind applies no cast to it.
     */
    @NonNull
    public final View mapCardClickOverlay;

    @NonNull
    public final FrameLayout mapFragmentContainer;

    @NonNull
    public final ImageView mapMyLocationIcon;

    @NonNull
    public final LinearLayout mapTop;

    @NonNull
    public final CardView mapViewLayout;

    @NonNull
    public final LinearLayout nearestRadarContainer;

    @NonNull
    public final TextView nearestRadarTextView;

    /**
     * Private; bind is the only caller and passes only references it has already null-checked.
     */
    private ViewMapLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout fullscreenLayout, @NonNull ShimmerButton locationPermissionButton,
            @NonNull LinearLayout mapActionRow, @NonNull CardView mapBlurLayout,
            @NonNull View mapCardClickOverlay, @NonNull FrameLayout mapFragmentContainer,
            @NonNull ImageView mapMyLocationIcon, @NonNull LinearLayout mapTop,
            @NonNull CardView mapViewLayout, @NonNull LinearLayout nearestRadarContainer,
            @NonNull TextView nearestRadarTextView) {
        this.rootView = rootView;
        this.fullscreenLayout = fullscreenLayout;
        this.locationPermissionButton = locationPermissionButton;
        this.mapActionRow = mapActionRow;
        this.mapBlurLayout = mapBlurLayout;
        this.mapCardClickOverlay = mapCardClickOverlay;
        this.mapFragmentContainer = mapFragmentContainer;
        this.mapMyLocationIcon = mapMyLocationIcon;
        this.mapTop = mapTop;
        this.mapViewLayout = mapViewLayout;
        this.nearestRadarContainer = nearestRadarContainer;
        this.nearestRadarTextView = nearestRadarTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root as FrameLayout, the class bind casts it to.
        return rootView;
    }

    @NonNull
    public static ViewMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the tree comes back detached, and the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, and attachToRoot false keeps the returned view
        // the layout root. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_map_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMapLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; after a break it is the id of the first view that was not
        // found.
        int id;
        // Eleven lookups run in field order. Each null breaks to the throw, so once one view is
        // missing the later ids are never checked.
        missingId: {
            id = R.id.fullscreen_layout;
            LinearLayout fullscreenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fullscreenLayout == null) {
                break missingId;
            }

            id = R.id.location_permission_button;
            // The cast requires this view to be a ShimmerButton; a view of any other class under
            // this id throws ClassCastException.
            ShimmerButton locationPermissionButton = (ShimmerButton) ViewBindings.findChildViewById(rootView, id);
            if (locationPermissionButton == null) {
                break missingId;
            }

            id = R.id.map_action_row;
            LinearLayout mapActionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapActionRow == null) {
                break missingId;
            }

            id = R.id.map_blur_layout;
            CardView mapBlurLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (mapBlurLayout == null) {
                break missingId;
            }

            id = R.id.map_card_click_overlay;
            // No cast here: unlike the other lookups, only presence is checked.
            View mapCardClickOverlay = ViewBindings.findChildViewById(rootView, id);
            if (mapCardClickOverlay == null) {
                break missingId;
            }

            id = R.id.map_fragment_container;
            FrameLayout mapFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapFragmentContainer == null) {
                break missingId;
            }

            id = R.id.map_my_location_icon;
            ImageView mapMyLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mapMyLocationIcon == null) {
                break missingId;
            }

            id = R.id.map_top;
            LinearLayout mapTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapTop == null) {
                break missingId;
            }

            id = R.id.map_view_layout;
            CardView mapViewLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (mapViewLayout == null) {
                break missingId;
            }

            id = R.id.nearest_radar_container;
            LinearLayout nearestRadarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nearestRadarContainer == null) {
                break missingId;
            }

            id = R.id.nearest_radar_text_view;
            TextView nearestRadarTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nearestRadarTextView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root must be a FrameLayout or
            // this cast throws.
            return new ViewMapLayoutBinding((FrameLayout) rootView, fullscreenLayout,
                    locationPermissionButton, mapActionRow, mapBlurLayout, mapCardClickOverlay,
                    mapFragmentContainer, mapMyLocationIcon, mapTop, mapViewLayout,
                    nearestRadarContainer, nearestRadarTextView);
        }
        // id holds the failed lookup, for example map_top if that view is absent, and
        // getResourceName turns it into the full name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
