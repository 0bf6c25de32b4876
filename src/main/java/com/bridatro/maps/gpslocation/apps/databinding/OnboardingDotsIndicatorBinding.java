/*
 * Binds the onboarding_dots_indicator layout, a FrameLayout root holding a single ImageView,
 * onboardingDotsIndicator. inflate builds the tree, and bind returns a binding only if that one
 * child is found; otherwise it throws, naming the ID.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

/**
 * A view binding class for the layout file R.layout.onboarding_dots_indicator.
 */
public final class OnboardingDotsIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView onboardingDotsIndicator;

  /**
   * Private, so instances come only from bind, which ensures both references are non-null.
   */
  private OnboardingDotsIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView onboardingDotsIndicator) {
    this.rootView = rootView;
    this.onboardingDotsIndicator = onboardingDotsIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is what gets returned. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.onboarding_dots_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDotsIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the only ID the exception can name is onboarding_dots_indicator.
      id = R.id.onboarding_dots_indicator;
      ImageView onboardingDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDotsIndicator == null) {
        break missingId;
      }

      return new OnboardingDotsIndicatorBinding((FrameLayout) rootView, onboardingDotsIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
