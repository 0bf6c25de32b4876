/*
 * Binds the nearby map screen. inflate builds R.layout.fragment_nearby_map, and bind finds a
 * FrameLayout map container and a ProgressBar under the RelativeLayout root. It returns them as
 * public fields, or throws with the resource name of whichever id is missing first.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentNearbyMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentNearbyMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; if attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_nearby_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // mapContainer is checked before progressBar, so if both are absent the message names
    // mapContainer only.
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new FragmentNearbyMapBinding((RelativeLayout) rootView, mapContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
