/*
 * Wraps a top-level LinearLayout that has no child views bound by ID, so the binding carries only
 * its root; inflate produces that root from the layout resource and bind casts it.
 */
package com.github.cyvirel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.cyvirel.base.R;

public final class TopOnboardingContainerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private TopOnboardingContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is added to parent by hand only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.top_onboarding_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopOnboardingContainerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null argument
    // before the cast to LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TopOnboardingContainerBinding((LinearLayout) rootView);
  }
}
