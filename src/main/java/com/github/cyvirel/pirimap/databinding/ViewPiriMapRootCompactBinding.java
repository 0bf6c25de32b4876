/*
 * Holds typed references to the views of the view_piri_map_root_compact layout, using the same ids
 * and field names as ViewPiriMapRootBinding. The difference is that four of the overlays are bound
 * with their compact binding types, while the offline-select overlay keeps the shared
 * OverlayOfflineSelectBinding. inflate inflates the compact layout and passes its root to bind.
 * bind looks up each view in a fixed order and builds the object only after all of them are found,
 * so no field is ever null. A missing view ends in a NullPointerException that carries that view's
 * resource name.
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

public final class ViewPiriMapRootCompactBinding implements ViewBinding {
  /**
   * Top-level FrameLayout of the compact layout, handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OverlayOfflineSelectBinding offlineSelectOverlay;

  /**
   * Binding for the compact idle overlay. Its fields come from ViewIdleCompactBinding, so they can
   * differ from those of the full ViewIdleBinding.
   */
  @NonNull
  public final ViewIdleCompactBinding overlayIdle;

  @NonNull
  public final ViewMapCompactBinding overlayMap;

  @NonNull
  public final ViewNavigationCompactBinding overlayNavigation;

  @NonNull
  public final ViewRouteCompactBinding overlayRoute;

  @NonNull
  public final AppCompatTextView piriLongPressDirections;

  /**
   * Map view found by piri_map_libre_view. The compact layout must declare it as a MapLibre
   * MapView, or the cast in bind fails.
   */
  @NonNull
  public final MapView piriMapLibreView;

  @NonNull
  public final TextView piriOsmAttribution;

  @NonNull
  public final FrameLayout piriOverlayContainer;

  private ViewPiriMapRootCompactBinding(@NonNull FrameLayout rootView,
      @NonNull OverlayOfflineSelectBinding offlineSelectOverlay,
      @NonNull ViewIdleCompactBinding overlayIdle, @NonNull ViewMapCompactBinding overlayMap,
      @NonNull ViewNavigationCompactBinding overlayNavigation,
      @NonNull ViewRouteCompactBinding overlayRoute,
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
  public static ViewPiriMapRootCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. The caller adds getRoot to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPiriMapRootCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the compact layout's root, not parent. addView
    // then attaches that root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_piri_map_root_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPiriMapRootCompactBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the exception below, with id
    // still naming the view being looked for at that moment.
    missingId: {
      id = R.id.offline_select_overlay;
      View offlineSelectOverlay = ViewBindings.findChildViewById(rootView, id);
      if (offlineSelectOverlay == null) {
        break missingId;
      }
      // The offline-select include is bound with the same binding type that the full root uses, so
      // this overlay has no compact form here.
      OverlayOfflineSelectBinding binding = OverlayOfflineSelectBinding.bind(offlineSelectOverlay);

      id = R.id.overlay_idle;
      View billboard = ViewBindings.findChildViewById(rootView, id);
      if (billboard == null) {
        break missingId;
      }
      // The overlay_idle view, held in a local named billboard, becomes the root of a
      // ViewIdleCompactBinding. That binding does its own lookups and may throw for its own
      // missing children.
      ViewIdleCompactBinding viewIdleCompactBinding = ViewIdleCompactBinding.bind(billboard);

      id = R.id.overlay_map;
      View map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }
      ViewMapCompactBinding viewMapCompactBinding = ViewMapCompactBinding.bind(map);

      id = R.id.overlay_navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }
      ViewNavigationCompactBinding viewNavigationCompactBinding = ViewNavigationCompactBinding.bind(navigation);

      id = R.id.overlay_route;
      View route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }
      ViewRouteCompactBinding viewRouteCompactBinding = ViewRouteCompactBinding.bind(route);

      id = R.id.piri_long_press_directions;
      // Lookups go through ViewBindings.findChildViewById on rootView, not through
      // rootView.findViewById.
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

      // Runs only after all nine lookups return non-null views. Nested bindings built earlier are
      // discarded if a later lookup breaks out instead.
      return new ViewPiriMapRootCompactBinding((FrameLayout) rootView, binding, viewIdleCompactBinding,
          viewMapCompactBinding, viewNavigationCompactBinding, viewRouteCompactBinding, piriLongPressDirections, piriMapLibreView, piriOsmAttribution, piriOverlayContainer);
    }
    // Example: if piri_osm_attribution is missing, id equals R.id.piri_osm_attribution, and its
    // full resource name, such as package:id/piri_osm_attribution, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
