/*
 * Holds typed references to the views of the view_piri_map_root layout: the MapLibre map, its
 * attribution and long-press text, an overlay container, and five included overlay layouts, each
 * wrapped in its own binding. An instance comes either from inflate, which inflates the layout and
 * then calls bind, or from bind on a view tree that already exists. bind resolves every view by id
 * before it calls the private constructor, so every field of a finished instance is non-null. If a
 * view is missing, bind throws an exception that names the resource id of the first view it could
 * not find.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

import org.maplibre.android.maps.MapView;

public final class ViewPiriMapRootBinding implements ViewBinding {
  /**
   * Top-level FrameLayout of the layout. It is private and returned through getRoot, which is the
   * one root accessor that the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included offline-select overlay. The views inside that include are reached
   * through this binding's own fields, not from this class.
   */
  @NonNull
  public final OverlayOfflineSelectBinding offlineSelectOverlay;

  @NonNull
  public final ViewIdleBinding overlayIdle;

  @NonNull
  public final ViewMapBinding overlayMap;

  @NonNull
  public final ViewNavigationBinding overlayNavigation;

  @NonNull
  public final ViewRouteBinding overlayRoute;

  @NonNull
  public final AppCompatTextView piriLongPressDirections;

  /**
   * Map view found under piri_map_libre_view. The cast in bind requires the layout to declare this
   * id as a MapLibre MapView.
   */
  @NonNull
  public final MapView piriMapLibreView;

  @NonNull
  public final TextView piriOsmAttribution;

  @NonNull
  public final FrameLayout piriOverlayContainer;

  private ViewPiriMapRootBinding(@NonNull FrameLayout rootView,
      @NonNull OverlayOfflineSelectBinding offlineSelectOverlay,
      @NonNull ViewIdleBinding overlayIdle, @NonNull ViewMapBinding overlayMap,
      @NonNull ViewNavigationBinding overlayNavigation, @NonNull ViewRouteBinding overlayRoute,
      @NonNull AppCompatTextView piriLongPressDirections, @NonNull MapView piriMapLibreView,
      @NonNull TextView piriOsmAttribution, @NonNull FrameLayout piriOverlayContainer) {
    this.rootView = rootView;
    this.offlineSelectOverlay = offlineSelectOverlay;
    this.overlayIdle = overlayIdle;
    this.overlayMap = overlayMap;
    this.overlayNavigation = overlayNavigation;
    this.overlayRoute = overlayRoute;
    this.piriLongPressDirections = piriLongPressDirections;
    this.piriMapLibreView = piriMapLibreView;
    this.piriOsmAttribution = piriOsmAttribution;
    this.piriOverlayContainer = piriOverlayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPiriMapRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPiriMapRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. Attaching is then done with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_piri_map_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPiriMapRootBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this labeled block therefore leaves
    // id holding the first view that was not found.
    missingId: {
      id = R.id.offline_select_overlay;
      View offlineSelectOverlay = ViewBindings.findChildViewById(rootView, id);
      if (offlineSelectOverlay == null) {
        break missingId;
      }
      // The view found here is the root of the included layout. Its bind does its own lookups and
      // can throw for a view missing inside the include, before the remaining views below are
      // checked.
      OverlayOfflineSelectBinding binding = OverlayOfflineSelectBinding.bind(offlineSelectOverlay);

      id = R.id.overlay_idle;
      // The overlay_idle view is held in a local named billboard and bound as a ViewIdleBinding.
      View billboard = ViewBindings.findChildViewById(rootView, id);
      if (billboard == null) {
        break missingId;
      }
      ViewIdleBinding viewIdleBinding = ViewIdleBinding.bind(billboard);

      id = R.id.overlay_map;
      View map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }
      ViewMapBinding viewMapBinding = ViewMapBinding.bind(map);

      id = R.id.overlay_navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }
      ViewNavigationBinding viewNavigationBinding = ViewNavigationBinding.bind(navigation);

      id = R.id.overlay_route;
      View route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }
      ViewRouteBinding viewRouteBinding = ViewRouteBinding.bind(route);

      id = R.id.piri_long_press_directions;
      // The cast assumes the layout declares this id as an AppCompatTextView. Any other type
      // throws ClassCastException here instead of the missing-view exception.
      AppCompatTextView piriLongPressDirections = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (piriLongPressDirections == null) {
        break missingId;
      }

      id = R.id.piri_map_libre_view;
      MapView piriMapLibreView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (piriMapLibreView == null) {
        break missingId;
      }

      id = R.id.piri_osm_attribution;
      TextView piriOsmAttribution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (piriOsmAttribution == null) {
        break missingId;
      }

      id = R.id.piri_overlay_container;
      FrameLayout piriOverlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (piriOverlayContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root itself is cast to FrameLayout, so the
      // layout's top element must be one.
      return new ViewPiriMapRootBinding((FrameLayout) rootView, binding, viewIdleBinding,
          viewMapBinding, viewNavigationBinding, viewRouteBinding, piriLongPressDirections, piriMapLibreView, piriOsmAttribution, piriOverlayContainer);
    }
    // Example: if overlay_map is absent, id still equals R.id.overlay_map, and getResourceName
    // returns the full package:id/overlay_map name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
