/*
 * Holds typed references to the views of the view_map layout so callers reach them without
 * repeated lookups. A caller gets an instance through inflate, which builds the layout and passes
 * its root to bind, or calls bind directly on a root that already exists. bind finds thirteen
 * views by id, wraps the two included sections in their own binding classes, and only then calls
 * the private constructor. The fields are final and set once, so every reference stays tied to the
 * root it was bound from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ViewMapBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind. It is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView directionAddStop;

  @NonNull
  public final AppCompatImageView directionClose;

  @NonNull
  public final AppCompatTextView directionDistance;

  @NonNull
  public final AppCompatTextView directionDuration;

  @NonNull
  public final AppCompatTextView directionOptions;

  @NonNull
  public final AppCompatTextView directionRouteSummary;

  @NonNull
  public final AppCompatImageView directionVehicleIcon;

  @NonNull
  public final FrameLayout homeBottomDirections;

  @NonNull
  public final LinearLayout homeDirectionsCard;

  @NonNull
  public final FrameLayout homeDirectionsStart;

  @NonNull
  public final LinearLayout homeMapUpper;

  /**
   * Binding of the included destination section, built by IncludeDestinationBinding.bind on the
   * view found under map_destination. Its inner views are reached through this object rather than
   * directly from the root.
   */
  @NonNull
  public final IncludeDestinationBinding mapDestination;

  @NonNull
  public final IncludeZoomControlsBinding mapZoom;

  /**
   * Private, so bind is the only path to an instance; each argument therefore comes from a lookup
   * that returned a non-null view.
   */
  private ViewMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView directionAddStop, @NonNull AppCompatImageView directionClose,
      @NonNull AppCompatTextView directionDistance, @NonNull AppCompatTextView directionDuration,
      @NonNull AppCompatTextView directionOptions, @NonNull AppCompatTextView directionRouteSummary,
      @NonNull AppCompatImageView directionVehicleIcon,
      @NonNull FrameLayout homeBottomDirections, @NonNull LinearLayout homeDirectionsCard,
      @NonNull FrameLayout homeDirectionsStart, @NonNull LinearLayout homeMapUpper,
      @NonNull IncludeDestinationBinding mapDestination,
      @NonNull IncludeZoomControlsBinding mapZoom) {
    this.rootView = rootView;
    this.directionAddStop = directionAddStop;
    this.directionClose = directionClose;
    this.directionDistance = directionDistance;
    this.directionDuration = directionDuration;
    this.directionOptions = directionOptions;
    this.directionRouteSummary = directionRouteSummary;
    this.directionVehicleIcon = directionVehicleIcon;
    this.homeBottomDirections = homeBottomDirections;
    this.homeDirectionsCard = homeDirectionsCard;
    this.homeDirectionsStart = homeDirectionsStart;
    this.homeMapUpper = homeMapUpper;
    this.mapDestination = mapDestination;
    this.mapZoom = mapZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater ignores the root's layout_ attributes until the caller
   * adds the view to a container.
   */
  @NonNull
  public static ViewMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // layout root, and bind needs the layout root. The parent, when given, only supplies
    // LayoutParams for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_map, parent, false);
    // Passing true requires a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in declaration order, and the first id that returns null ends the search.
   * The exception names only that one id, even if later ids are missing too.
   */
  @NonNull
  public static ViewMapBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.direction_add_stop;
      // The cast means a view that exists under this id but is not an AppCompatTextView throws
      // ClassCastException, not the missing-view error below.
      AppCompatTextView directionAddStop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (directionAddStop == null) {
        break missingId;
      }

      id = R.id.direction_close;
      AppCompatImageView directionClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (directionClose == null) {
        break missingId;
      }

      id = R.id.direction_distance;
      AppCompatTextView directionDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (directionDistance == null) {
        break missingId;
      }

      id = R.id.direction_duration;
      AppCompatTextView directionDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (directionDuration == null) {
        break missingId;
      }

      id = R.id.direction_options;
      AppCompatTextView directionOptions = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (directionOptions == null) {
        break missingId;
      }

      id = R.id.direction_route_summary;
      AppCompatTextView directionRouteSummary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (directionRouteSummary == null) {
        break missingId;
      }

      id = R.id.direction_vehicle_icon;
      AppCompatImageView directionVehicleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (directionVehicleIcon == null) {
        break missingId;
      }

      id = R.id.home_bottom_directions;
      FrameLayout homeBottomDirections = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDirections == null) {
        break missingId;
      }

      id = R.id.home_directions_card;
      LinearLayout homeDirectionsCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeDirectionsCard == null) {
        break missingId;
      }

      id = R.id.home_directions_start;
      FrameLayout homeDirectionsStart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeDirectionsStart == null) {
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
      // Delegating to IncludeDestinationBinding.bind resolves the included section's own views. If
      // that call throws, map_zoom is never looked up.
      IncludeDestinationBinding binding_mapDestination = IncludeDestinationBinding.bind(mapDestination);

      id = R.id.map_zoom;
      View mapZoom = ViewBindings.findChildViewById(rootView, id);
      if (mapZoom == null) {
        break missingId;
      }
      IncludeZoomControlsBinding binding_mapZoom = IncludeZoomControlsBinding.bind(mapZoom);

      // rootView is cast here, so a root that is not a ConstraintLayout fails only after all
      // thirteen lookups have succeeded.
      return new ViewMapBinding((ConstraintLayout) rootView, directionAddStop, directionClose,
          directionDistance, directionDuration, directionOptions, directionRouteSummary,
          directionVehicleIcon, homeBottomDirections, homeDirectionsCard, homeDirectionsStart,
          homeMapUpper, binding_mapDestination, binding_mapZoom);
    }
    // getResourceName turns the saved id into package:type/entry form. For example, a missing
    // map_zoom gives a message ending in com.github.cyvirel.pirimap:id/map_zoom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
