/*
 * Binds the six views of the include_idle_side_controls_compact layout: one LinearLayout and five
 * AppCompatImageViews. inflate adds the layout's contents to a required parent and then binds that
 * parent, so getRoot returns the parent rather than a view from the layout. bind can also be
 * called on its own for a parent that already holds these views. It either returns a binding with
 * every field set or throws.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class IncludeIdleSideControlsCompactBinding implements ViewBinding {
    public final LinearLayout idleDirections;
    public final AppCompatImageView idleMap3d;
    public final AppCompatImageView idleMyLocation;
    public final AppCompatImageView idleSettings;
    public final AppCompatImageView idleZoomIn;
    public final AppCompatImageView idleZoomOut;
    /**
     * Holds the view passed to bind. After inflate this is the parent the controls were added to.
     */
    private final View rootView;

    private IncludeIdleSideControlsCompactBinding(View view, LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5) {
        this.rootView = view;
        this.idleDirections = linearLayout;
        this.idleMap3d = appCompatImageView;
        this.idleMyLocation = appCompatImageView2;
        this.idleSettings = appCompatImageView3;
        this.idleZoomIn = appCompatImageView4;
        this.idleZoomOut = appCompatImageView5;
    }

    @NonNull
    public static IncludeIdleSideControlsCompactBinding bind(@NonNull View view) {
        // id always holds the ID of the current lookup, so the exception names the first view
        // found missing. For example, if idle_directions, idle_map_3d and idle_my_location are
        // found but idle_settings is not, the message names idle_settings.
        int id = R.id.idle_directions;
        // A view with the right ID but the wrong type fails this cast with ClassCastException
        // rather than reaching the exception below.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.idle_map_3d;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.idle_my_location;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = R.id.idle_settings;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView3 != null) {
                        id = R.id.idle_zoom_in;
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView4 != null) {
                            id = R.id.idle_zoom_out;
                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView5 != null) {
                                // Constructed only after all six lookups succeed, so every public
                                // field is non-null.
                                return new IncludeIdleSideControlsCompactBinding(view, linearLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. The numeric ID is turned into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeIdleSideControlsCompactBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // @NonNull does not block null at runtime, so a null parent is caught here and throws
        // NullPointerException with the message parent.
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout's contents to viewGroup, which bind
            // then searches.
            layoutInflater.inflate(R.layout.include_idle_side_controls_compact, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
