/*
 * Holds typed references to the four top-level views of the view_map_compact layout. It uses the
 * same ids as the full map binding for the bottom directions frame, the upper row, the destination
 * and the zoom sections, but uses the compact binding classes for the two includes. inflate builds
 * the layout and hands the root to bind, which checks each id in order and only then creates the
 * instance through the private constructor.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ViewMapCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeBottomDirections;

  @NonNull
  public final LinearLayout homeMapUpper;

  /**
   * Built by IncludeDestinationCompactBinding.bind, so the included section's views hang off this
   * object rather than off the root.
   */
  @NonNull
  public final IncludeDestinationCompactBinding mapDestination;

  @NonNull
  public final IncludeZoomControlsCompactBinding mapZoom;

  private ViewMapCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout homeBottomDirections, @NonNull LinearLayout homeMapUpper,
      @NonNull IncludeDestinationCompactBinding mapDestination,
      @NonNull IncludeZoomControlsCompactBinding mapZoom) {
    this.rootView = rootView;
    this.homeBottomDirections = homeBottomDirections;
    this.homeMapUpper = homeMapUpper;
    this.mapDestination = mapDestination;
    this.mapZoom = mapZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. The parent only shapes
    // its LayoutParams, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_map_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapCompactBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Four lookups run in order: home_bottom_directions, home_map_upper, map_destination,
    // map_zoom. If home_map_upper is absent, for example, map_destination is never searched and
    // the message names home_map_upper.
    missingId: {
      id = R.id.home_bottom_directions;
      FrameLayout homeBottomDirections = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDirections == null) {
        break missingId;
      }

      id = R.id.home_map_upper;
      LinearLayout homeMapUpper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMapUpper == null) {
        break missingId;
      }

      id = R.id.map_destination;
      View mapDestination = ViewBindings.findChildViewById(rootView, id);
      if (mapDestination == null) {
        break missingId;
      }
      IncludeDestinationCompactBinding binding_mapDestination = IncludeDestinationCompactBinding.bind(mapDestination);

      id = R.id.map_zoom;
      View mapZoom = ViewBindings.findChildViewById(rootView, id);
      if (mapZoom == null) {
        break missingId;
      }
      // Bound only after map_zoom is found, so both include bindings exist before the root cast in
      // the next statement.
      IncludeZoomControlsCompactBinding binding_mapZoom = IncludeZoomControlsCompactBinding.bind(mapZoom);

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has passed.
      return new ViewMapCompactBinding((ConstraintLayout) rootView, homeBottomDirections,
          homeMapUpper, binding_mapDestination, binding_mapZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
