/*
 * Holds typed references to the views of the compact route bottom card, so callers read fields
 * instead of searching by id. Either inflate overload builds the tree from
 * R.layout.include_route_bottom_card_compact and hands its root to bind. bind finds each required
 * child, casts it, and wraps the three route mode chip views in their own
 * ItemRouteModeChipCompactBinding objects. It then passes everything to the private constructor.
 * If a required child is absent, bind throws a NullPointerException naming that id, so a partly
 * filled binding is never returned.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * and points into the same view tree that getRoot returns.
 */
public final class IncludeRouteBottomCardCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView destinationAddress;

  @NonNull
  public final AppCompatTextView destinationName;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView routeDistance;

  @NonNull
  public final AppCompatTextView routeDuration;

  /**
   * This is not a separate child: bind stores the root view itself here, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout routeInfoContainer;

  @NonNull
  public final CircularProgressIndicator routeInlineLoading;

  /**
   * Wraps the child with id route_mode_auto in a nested binding, so the chip's own views are
   * reached through that object rather than through fields of this class.
   */
  @NonNull
  public final ItemRouteModeChipCompactBinding routeModeAuto;

  @NonNull
  public final ItemRouteModeChipCompactBinding routeModeMotorcycle;

  @NonNull
  public final ItemRouteModeChipCompactBinding routeModePedestrian;

  @NonNull
  public final AppCompatTextView routePreferences;

  @NonNull
  public final LinearLayout routeSummaryShimmer;

  @NonNull
  public final AppCompatImageView routeSummaryVehicleIcon;

  @NonNull
  public final LinearLayout routeTripSummaryRow;

  @NonNull
  public final LinearLayout routeVehicleModeGroup;

  @NonNull
  public final FrameLayout start;

  /**
   * Only stores the references and checks nothing; it relies on bind having rejected every null
   * before the call.
   */
  private IncludeRouteBottomCardCompactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView destinationAddress, @NonNull AppCompatTextView destinationName,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView routeDistance,
      @NonNull AppCompatTextView routeDuration, @NonNull LinearLayout routeInfoContainer,
      @NonNull CircularProgressIndicator routeInlineLoading,
      @NonNull ItemRouteModeChipCompactBinding routeModeAuto,
      @NonNull ItemRouteModeChipCompactBinding routeModeMotorcycle,
      @NonNull ItemRouteModeChipCompactBinding routeModePedestrian,
      @NonNull AppCompatTextView routePreferences, @NonNull LinearLayout routeSummaryShimmer,
      @NonNull AppCompatImageView routeSummaryVehicleIcon,
      @NonNull LinearLayout routeTripSummaryRow, @NonNull LinearLayout routeVehicleModeGroup,
      @NonNull FrameLayout start) {
    this.rootView = rootView;
    this.destinationAddress = destinationAddress;
    this.destinationName = destinationName;
    this.duration = duration;
    this.routeDistance = routeDistance;
    this.routeDuration = routeDuration;
    this.routeInfoContainer = routeInfoContainer;
    this.routeInlineLoading = routeInlineLoading;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRouteBottomCardCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added by calling
   * parent.addView directly.
   */
  @NonNull
  public static IncludeRouteBottomCardCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout root rather than the parent,
    // which is what bind expects; a non-null parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.include_route_bottom_card_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as rootView is the card's LinearLayout root;
   * a child of another type fails its cast with ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public static IncludeRouteBottomCardCompactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.destination_address;
      // findChildViewById searches below rootView and returns null when no descendant has the id,
      // and that null is what triggers the break.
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

      // The root itself is taken by cast, with no lookup, and id is not updated; a root that is
      // not a LinearLayout fails here with ClassCastException and never reaches the missing-id
      // message.
      LinearLayout routeInfoContainer = (LinearLayout) rootView;

      id = R.id.route_inline_loading;
      CircularProgressIndicator routeInlineLoading = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (routeInlineLoading == null) {
        break missingId;
      }

      id = R.id.route_mode_auto;
      View routeModeAuto = ViewBindings.findChildViewById(rootView, id);
      if (routeModeAuto == null) {
        break missingId;
      }
      // The chip view is found by id first and then wrapped by
      // ItemRouteModeChipCompactBinding.bind; any exception from that call leaves this method
      // unchanged.
      ItemRouteModeChipCompactBinding binding_routeModeAuto = ItemRouteModeChipCompactBinding.bind(routeModeAuto);

      id = R.id.route_mode_motorcycle;
      View routeModeMotorcycle = ViewBindings.findChildViewById(rootView, id);
      if (routeModeMotorcycle == null) {
        break missingId;
      }
      ItemRouteModeChipCompactBinding binding_routeModeMotorcycle = ItemRouteModeChipCompactBinding.bind(routeModeMotorcycle);

      id = R.id.route_mode_pedestrian;
      View routeModePedestrian = ViewBindings.findChildViewById(rootView, id);
      if (routeModePedestrian == null) {
        break missingId;
      }
      ItemRouteModeChipCompactBinding binding_routeModePedestrian = ItemRouteModeChipCompactBinding.bind(routeModePedestrian);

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

      // Reached only when every lookup above returned a view, so each argument is non-null, as the
      // constructor's annotations require.
      return new IncludeRouteBottomCardCompactBinding((LinearLayout) rootView, destinationAddress,
          destinationName, duration, routeDistance, routeDuration, routeInfoContainer,
          routeInlineLoading, binding_routeModeAuto, binding_routeModeMotorcycle,
          binding_routeModePedestrian, routePreferences, routeSummaryShimmer,
          routeSummaryVehicleIcon, routeTripSummaryRow, routeVehicleModeGroup, start);
    }
    // id still holds the last id tried, which is the missing one. Example: if route_distance is
    // absent, the first four lookups succeed and id is R.id.route_distance at the break.
    // getResourceName then gives its full name of the form package:id/route_distance for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
