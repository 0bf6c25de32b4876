/*
 * Wraps the fragment_radar_maps view tree. inflate builds the tree from the layout, and bind looks
 * up the one required PiriMapView under the root and hands both to the private constructor;
 * getRoot returns the FrameLayout root. A missing view makes bind throw a NullPointerException
 * that names the missing ID, so callers get either a complete binding or an exception.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.PiriMapView;
import com.bridatro.maps.gpslocation.apps.R;

/** A view binding for the fragment_radar_maps layout. */
public final class FragmentRadarMapsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PiriMapView piriMapView;

  private FragmentRadarMapsBinding(@NonNull FrameLayout rootView,
      @NonNull PiriMapView piriMapView) {
    this.rootView = rootView;
    this.piriMapView = piriMapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only shapes the root's layout
    // parameters. Attaching is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_radar_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarMapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.piri_map_view;
      PiriMapView piriMapView = (PiriMapView) ViewBindings.findChildViewById(rootView, id);
      if (piriMapView == null) {
        break missingId;
      }

      return new FragmentRadarMapsBinding((FrameLayout) rootView, piriMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
