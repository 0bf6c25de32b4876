/*
 * Binds the fragment_traffic_guide layout: a RelativeLayout root holding a NativeAdContainerView,
 * a ProgressBar and a RecyclerView. Either inflate overload ends in bind, which looks each child
 * up by id and throws NullPointerException naming the first one not found. On success the object
 * keeps only these four references.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentTrafficGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTrafficGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeAdContainerView nativeContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nativeContainer = nativeContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; adding to it happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_traffic_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficGuideBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.native_container;
      NativeAdContainerView nativeContainer = (NativeAdContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Here the list is found under recycler_view, while the other fragment layouts in this
      // package use recyclerView; the field name is recyclerView either way.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here, even after all three lookups have succeeded.
      return new FragmentTrafficGuideBinding((RelativeLayout) rootView, nativeContainer,
          progressBar, recyclerView);
    }
    // Example: a layout without progressBar passes the native_container lookup, stops at
    // progressBar, and reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
