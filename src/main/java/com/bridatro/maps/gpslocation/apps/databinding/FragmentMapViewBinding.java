/*
 * Binds the map-view screen. inflate builds R.layout.fragment_map_view, and bind resolves three
 * required children under a FrameLayout root: a loading container, a ProgressBar and a
 * PiriMapView. If any lookup fails, bind throws with the resource name of the first missing id.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.PiriMapView;
import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentMapViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ProgressBar mapProgressBar;

  @NonNull
  public final PiriMapView staticPiriMapView;

  private FragmentMapViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingContainer, @NonNull ProgressBar mapProgressBar,
      @NonNull PiriMapView staticPiriMapView) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.mapProgressBar = mapProgressBar;
    this.staticPiriMapView = staticPiriMapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id always holds the id being searched, so a break reports it. The order is
    // loading_container, then map_progress_bar, then static_piri_map_view, and only the first
    // absent one is named.
    missingId: {
      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.map_progress_bar;
      ProgressBar mapProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressBar == null) {
        break missingId;
      }

      id = R.id.static_piri_map_view;
      PiriMapView staticPiriMapView = ViewBindings.findChildViewById(rootView, id);
      if (staticPiriMapView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMapViewBinding((FrameLayout) rootView, loadingContainer, mapProgressBar,
          staticPiriMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
