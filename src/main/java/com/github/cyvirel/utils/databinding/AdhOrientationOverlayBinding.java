/*
 * Wraps the root of the adh_orientation_overlay layout as a ViewBinding. The layout's root must be
 * a FrameLayout, and no child views are looked up, so getRoot is the only view it exposes. Both
 * inflate overloads end in bind.
 */
package com.github.cyvirel.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.cyvirel.utils.R;

public final class AdhOrientationOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdhOrientationOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdhOrientationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdhOrientationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is left to
    // the next step. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.adh_orientation_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdhOrientationOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdhOrientationOverlayBinding((FrameLayout) rootView);
  }
}
