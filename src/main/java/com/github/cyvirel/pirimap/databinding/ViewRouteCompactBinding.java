/*
 * Holds typed references to the four views of the view_route_compact layout: a bottom container,
 * an upper row, and the destination and zoom-control includes, which are bound with their compact
 * binding types. It reuses the ids of the full route layout but exposes far fewer views. inflate
 * inflates the layout and passes its root to bind. bind throws a NullPointerException naming the
 * first id it cannot find, so any instance it returns has all fields set.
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

public final class ViewRouteCompactBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the compact route layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Binding for the compact destination include, found under the same map_destination id that the
   * full route layout uses.
   */
  @NonNull
  public final IncludeDestinationCompactBinding mapDestination;

  @NonNull
  public final IncludeZoomControlsCompactBinding mapZoom;

  @NonNull
  public final LinearLayout routeMapUpper;

  private ViewRouteCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer,
      @NonNull IncludeDestinationCompactBinding mapDestination,
      @NonNull IncludeZoomControlsCompactBinding mapZoom, @NonNull LinearLayout routeMapUpper) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.mapDestination = mapDestination;
    this.mapZoom = mapZoom;
    this.routeMapUpper = routeMapUpper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRouteCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRouteCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root, which addView then attaches.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_route_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRouteCompactBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this labeled block leaves it naming the
    // missing view.
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.map_destination;
      View mapDestination = ViewBindings.findChildViewById(rootView, id);
      if (mapDestination == null) {
        break missingId;
      }
      // The included layout's root is handed to IncludeDestinationCompactBinding.bind, which can
      // throw for views missing inside that include.
      IncludeDestinationCompactBinding binding_mapDestination = IncludeDestinationCompactBinding.bind(mapDestination);

      id = R.id.map_zoom;
      View mapZoom = ViewBindings.findChildViewById(rootView, id);
      if (mapZoom == null) {
        break missingId;
      }
      IncludeZoomControlsCompactBinding binding_mapZoom = IncludeZoomControlsCompactBinding.bind(mapZoom);

      id = R.id.route_map_upper;
      LinearLayout routeMapUpper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeMapUpper == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The root is cast to ConstraintLayout.
      return new ViewRouteCompactBinding((ConstraintLayout) rootView, bottomContainer,
          binding_mapDestination, binding_mapZoom, routeMapUpper);
    }
    // Example: if route_map_upper is missing, id is R.id.route_map_upper, and its full resource
    // name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
