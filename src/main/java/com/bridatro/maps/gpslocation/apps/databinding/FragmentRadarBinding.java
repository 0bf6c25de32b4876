/*
 * Binds the radar screen. inflate builds R.layout.fragment_radar under a LinearLayout root, and
 * bind finds three required children: a ShimmerButton, a RoundedImageView and a
 * NativeAdContainerView. A missing view raises a NullPointerException naming the first absent id
 * in lookup order.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.github.cyvirel.base.component.view.RoundedImageView;
import com.github.cyvirel.base.component.view.ShimmerButton;
import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentRadarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerButton btnGo;

  @NonNull
  public final RoundedImageView imageView2;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  private FragmentRadarBinding(@NonNull LinearLayout rootView, @NonNull ShimmerButton btnGo,
      @NonNull RoundedImageView imageView2, @NonNull NativeAdContainerView nativeContainer) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.imageView2 = imageView2;
    this.nativeContainer = nativeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; the explicit addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each search, so a break carries the failing id. The order is btnGo, then
    // imageView2, then native_container, and only the first absent one is reported.
    missingId: {
      id = R.id.btnGo;
      ShimmerButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.imageView2;
      RoundedImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.native_container;
      NativeAdContainerView nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentRadarBinding((LinearLayout) rootView, btnGo, imageView2, nativeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
