/*
 * Holds typed references to the root FrameLayout of the activity_common_main layout and its three
 * child slots: home, onboarding and splash. The inflate methods build the view tree and pass it to
 * bind. bind looks up each slot by ID and either returns a binding or throws when one is absent.
 * Once built, the binding's fields never change.
 */
package com.github.cyvirel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.R;

public final class ActivityCommonMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout commonMainHomeSlot;

  @NonNull
  public final FrameLayout commonMainOnboardingSlot;

  @NonNull
  public final FrameLayout commonMainRoot;

  @NonNull
  public final FrameLayout commonMainSplashSlot;

  private ActivityCommonMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commonMainHomeSlot, @NonNull FrameLayout commonMainOnboardingSlot,
      @NonNull FrameLayout commonMainRoot, @NonNull FrameLayout commonMainSplashSlot) {
    this.rootView = rootView;
    this.commonMainHomeSlot = commonMainHomeSlot;
    this.commonMainOnboardingSlot = commonMainOnboardingSlot;
    this.commonMainRoot = commonMainRoot;
    this.commonMainSplashSlot = commonMainSplashSlot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root itself when attachToParent is true.
   * parent must be non-null in that case or the addView call fails.
   */
  @NonNull
  public static ActivityCommonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonMainBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that after a break the error names the view that was
    // missing. For example, if the home slot is found but the onboarding slot is not, the message
    // names common_main_onboarding_slot.
    int id;
    missingId: {
      id = R.id.common_main_home_slot;
      FrameLayout commonMainHomeSlot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commonMainHomeSlot == null) {
        break missingId;
      }

      id = R.id.common_main_onboarding_slot;
      FrameLayout commonMainOnboardingSlot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commonMainOnboardingSlot == null) {
        break missingId;
      }

      // The root view itself serves as commonMainRoot, so no lookup is needed. rootView must be a
      // FrameLayout, or the cast throws ClassCastException.
      FrameLayout commonMainRoot = (FrameLayout) rootView;

      id = R.id.common_main_splash_slot;
      FrameLayout commonMainSplashSlot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commonMainSplashSlot == null) {
        break missingId;
      }

      return new ActivityCommonMainBinding((FrameLayout) rootView, commonMainHomeSlot,
          commonMainOnboardingSlot, commonMainRoot, commonMainSplashSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
