/*
 * Holds typed references to the views of the view_route layout: destination text, trip duration
 * and distance, a loading indicator and shimmer row, a vehicle icon, three route-mode chips, and
 * the included destination and zoom-control layouts. Callers obtain an instance through inflate,
 * which inflates the layout and passes the root to bind, or by calling bind directly on an
 * existing view tree. bind searches for twenty views in a fixed order, wrapping the roots of
 * included layouts in their own bindings as it goes. Because the constructor runs only after every
 * lookup succeeds, no field of an instance is null. The first view that cannot be found is
 * reported by its resource name in a thrown NullPointerException.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ViewRouteBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the route layout. The cast in bind requires the layout's top
   * element to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final AppCompatTextView destinationAddress;

  @NonNull
  public final AppCompatTextView destinationName;

  @NonNull
  public final AppCompatTextView duration;

  /**
   * Binding for the included destination layout found under map_destination. The views inside it
   * are reached through this binding.
   */
  @NonNull
  public final IncludeDestinationBinding mapDestination;

  /**
   * Binding for the included zoom controls found under map_zoom.
   */
  @NonNull
  public final IncludeZoomControlsBinding mapZoom;

  @NonNull
  public final AppCompatTextView routeDistance;

  @NonNull
  public final AppCompatTextView routeDuration;

  @NonNull
  public final LinearLayout routeInfoContainer;

  /**
   * Material circular progress indicator found under route_inline_loading. The layout must declare
   * it with exactly this class, or the cast in bind fails.
   */
  @NonNull
  public final CircularProgressIndicator routeInlineLoading;

  @NonNull
  public final LinearLayout routeMapUpper;

  /**
   * The auto, motorcycle and pedestrian chips share one binding type, but each field wraps a
   * different included view found under its own id.
   */
  @NonNull
  public final ItemRouteModeChipBinding routeModeAuto;

  @NonNull
  public final ItemRouteModeChipBinding routeModeMotorcycle;

  @NonNull
  public final ItemRouteModeChipBinding routeModePedestrian;

  @NonNull
  public final AppCompatTextView routePreferences;

  /**
   * LinearLayout found under route_summary_shimmer. Its type is fixed by the cast in bind, so
   * changing it in the layout also means changing this field.
   */
  @NonNull
  public final LinearLayout routeSummaryShimmer;

  @NonNull
  public final AppCompatImageView routeSummaryVehicleIcon;

  @NonNull
  public final LinearLayout routeTripSummaryRow;

  @NonNull
  public final LinearLayout routeVehicleModeGroup;

  /**
   * FrameLayout found under the id start. The field is named exactly after that id.
   */
  @NonNull
  public final FrameLayout start;

  private ViewRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull AppCompatTextView destinationAddress,
      @NonNull AppCompatTextView destinationName, @NonNull AppCompatTextView duration,
      @NonNull IncludeDestinationBinding mapDestination, @NonNull IncludeZoomControlsBinding mapZoom,
      @NonNull AppCompatTextView routeDistance, @NonNull AppCompatTextView routeDuration,
      @NonNull LinearLayout routeInfoContainer, @NonNull CircularProgressIndicator routeInlineLoading,
      @NonNull LinearLayout routeMapUpper, @NonNull ItemRouteModeChipBinding routeModeAuto,
      @NonNull ItemRouteModeChipBinding routeModeMotorcycle,
      @NonNull ItemRouteModeChipBinding routeModePedestrian,
      @NonNull AppCompatTextView routePreferences, @NonNull LinearLayout routeSummaryShimmer,
      @NonNull AppCompatImageView routeSummaryVehicleIcon,
      @NonNull LinearLayout routeTripSummaryRow, @NonNull LinearLayout routeVehicleModeGroup,
      @NonNull FrameLayout start) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.destinationAddress = destinationAddress;
    this.destinationName = destinationName;
    this.duration = duration;
    this.mapDestination = mapDestination;
    this.mapZoom = mapZoom;
    this.routeDistance = routeDistance;
    this.routeDuration = routeDuration;
    this.routeInfoContainer = routeInfoContainer;
    this.routeInlineLoading = routeInlineLoading;
    this.routeMapUpper = routeMapUpper;
    this.routeModeAuto = routeModeAuto;
    this.routeModeMotorcycle = routeModeMotorcycle;
    this.routeModePedestrian = routeModePedestrian;
    this.routePreferences = routePreferences;
    this.routeSummaryShimmer = routeSummaryShimmer;
    this.routeSummaryVehicleIcon = routeSummaryVehicleIcon;
    this.routeTripSummaryRow = routeTripSummaryRow;
    this.routeVehicleModeGroup = routeVehicleModeGroup;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Layout parameters from a parent are not applied, and the tree is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the route layout's root rather than
    // parent. addView then attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRouteBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so a break from this labeled block carries the id
    // of the first missing view to the code after it.
    missingId: {
      id = R.id.bottom_container;
      // Views are searched under rootView through ViewBindings.findChildViewById. Each result is
      // cast to the type declared for its field.
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.destination_address;
      AppCompatTextView destinationAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationAddress == null) {
        break missingId;
      }

      id = R.id.destination_name;
      AppCompatTextView destinationName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationName == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.map_destination;
      View mapDestination = ViewBindings.findChildViewById(rootView, id);
      if (mapDestination == null) {
        break missingId;
      }
      // The view under map_destination is the root of an included layout.
      // IncludeDestinationBinding.bind runs its own lookups here and can throw for its children
      // before the later ids in this method are checked.
      IncludeDestinationBinding binding_mapDestination = IncludeDestinationBinding.bind(mapDestination);

      id = R.id.map_zoom;
      View mapZoom = ViewBindings.findChildViewById(rootView, id);
      if (mapZoom == null) {
        break missingId;
      }
      // The zoom-control include is bound the same way, through IncludeZoomControlsBinding.bind.
      IncludeZoomControlsBinding binding_mapZoom = IncludeZoomControlsBinding.bind(mapZoom);

      id = R.id.route_distance;
      AppCompatTextView routeDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDistance == null) {
        break missingId;
      }

      id = R.id.route_duration;
      AppCompatTextView routeDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDuration == null) {
        break missingId;
      }

      id = R.id.route_info_container;
      LinearLayout routeInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeInfoContainer == null) {
        break missingId;
      }

      id = R.id.route_inline_loading;
      // A view under route_inline_loading that is not a CircularProgressIndicator throws
      // ClassCastException here, not the missing-view exception.
      CircularProgressIndicator routeInlineLoading = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (routeInlineLoading == null) {
        break missingId;
      }

      id = R.id.route_map_upper;
      LinearLayout routeMapUpper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeMapUpper == null) {
        break missingId;
      }

      id = R.id.route_mode_auto;
      View routeModeAuto = ViewBindings.findChildViewById(rootView, id);
      if (routeModeAuto == null) {
        break missingId;
      }
      // The first of three separate bind calls with ItemRouteModeChipBinding, one for each chip
      // include. Each call yields its own binding instance.
      ItemRouteModeChipBinding binding_routeModeAuto = ItemRouteModeChipBinding.bind(routeModeAuto);

      id = R.id.route_mode_motorcycle;
      View routeModeMotorcycle = ViewBindings.findChildViewById(rootView, id);
      if (routeModeMotorcycle == null) {
        break missingId;
      }
      // The motorcycle chip is bound in the same way as the auto chip, from the view found under
      // route_mode_motorcycle.
      ItemRouteModeChipBinding binding_routeModeMotorcycle = ItemRouteModeChipBinding.bind(routeModeMotorcycle);

      id = R.id.route_mode_pedestrian;
      View routeModePedestrian = ViewBindings.findChildViewById(rootView, id);
      if (routeModePedestrian == null) {
        break missingId;
      }
      // The pedestrian chip is bound from the view found under route_mode_pedestrian, giving the
      // third chip binding.
      ItemRouteModeChipBinding binding_routeModePedestrian = ItemRouteModeChipBinding.bind(routeModePedestrian);

      id = R.id.route_preferences;
      AppCompatTextView routePreferences = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (routePreferences == null) {
        break missingId;
      }

      id = R.id.route_summary_shimmer;
      LinearLayout routeSummaryShimmer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryShimmer == null) {
        break missingId;
      }

      id = R.id.route_summary_vehicle_icon;
      AppCompatImageView routeSummaryVehicleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (routeSummaryVehicleIcon == null) {
        break missingId;
      }

      id = R.id.route_trip_summary_row;
      LinearLayout routeTripSummaryRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeTripSummaryRow == null) {
        break missingId;
      }

      id = R.id.route_vehicle_mode_group;
      LinearLayout routeVehicleModeGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeVehicleModeGroup == null) {
        break missingId;
      }

      id = R.id.start;
      FrameLayout start = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. Chip and include bindings created before a
      // failed lookup are simply dropped.
      return new ViewRouteBinding((ConstraintLayout) rootView, bottomContainer, destinationAddress,
          destinationName, duration, binding_mapDestination, binding_mapZoom, routeDistance,
          routeDuration, routeInfoContainer, routeInlineLoading, routeMapUpper,
          binding_routeModeAuto, binding_routeModeMotorcycle, binding_routeModePedestrian,
          routePreferences, routeSummaryShimmer, routeSummaryVehicleIcon, routeTripSummaryRow,
          routeVehicleModeGroup, start);
    }
    // Example: if route_preferences is absent, the block is left with id equal to
    // R.id.route_preferences, and the message ends with its full name, such as
    // package:id/route_preferences.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
