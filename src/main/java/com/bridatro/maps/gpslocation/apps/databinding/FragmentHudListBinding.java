/*
 * Binds the fragment_hud_list layout's two required children, an ad container and a RecyclerView,
 * to typed fields. inflate creates the layout, and bind resolves and checks both children before
 * the private constructor stores them.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentHudListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHudListBinding(@NonNull LinearLayout rootView,
      @NonNull NativeAdContainerView nativeContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nativeContainer = nativeContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHudListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; whether the view is attached is decided by the
    // flag below.
    View root = inflater.inflate(R.layout.fragment_hud_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.native_container;
      NativeAdContainerView nativeContainer = (NativeAdContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      // recycler_view is written in snake case and maps to the recyclerView field. It is looked up
      // second, so when both children are missing the error names native_container.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHudListBinding((LinearLayout) rootView, nativeContainer, recyclerView);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
