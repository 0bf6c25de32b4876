/*
 * Binds the fragment_static_maps layout, whose FrameLayout root must contain a PiriMapView with
 * the static_piri_map_view ID. inflate builds the tree from the layout and calls bind. bind either
 * returns a binding holding the root and that view or throws a NullPointerException naming the
 * missing ID.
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

/** A view binding for the fragment_static_maps layout. */
public final class FragmentStaticMapsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PiriMapView staticPiriMapView;

  private FragmentStaticMapsBinding(@NonNull FrameLayout rootView,
      @NonNull PiriMapView staticPiriMapView) {
    this.rootView = rootView;
    this.staticPiriMapView = staticPiriMapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent. When
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_static_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticMapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.static_piri_map_view;
      PiriMapView staticPiriMapView = (PiriMapView) ViewBindings.findChildViewById(rootView, id);
      if (staticPiriMapView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the child has been found.
      return new FragmentStaticMapsBinding((FrameLayout) rootView, staticPiriMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
