/*
 * Binds the onboarding_bottom layout: a LinearLayout root with a FrameLayout buttonContinue, a
 * LottieAnimationView buttonContinueAnim, a TextView buttonContinueText and a LinearDotsLoader
 * loading. inflate builds the tree, and bind resolves the four children by ID in order, returning
 * a binding only when all are present. The field types come from the Lottie and dots-loader
 * libraries, so both must be on the classpath for this class to load.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.cyvirel.utils.dotsloader.loaders.LinearDotsLoader;
import com.bridatro.maps.gpslocation.apps.R;

/**
 * A view binding class for the layout file R.layout.onboarding_bottom.
 */
public final class OnboardingBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonContinue is a FrameLayout rather than a button widget; the animation view and the label
   * are bound as separate fields.
   */
  @NonNull
  public final FrameLayout buttonContinue;

  @NonNull
  public final LottieAnimationView buttonContinueAnim;

  @NonNull
  public final TextView buttonContinueText;

  @NonNull
  public final LinearDotsLoader loading;

  private OnboardingBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonContinue, @NonNull LottieAnimationView buttonContinueAnim,
      @NonNull TextView buttonContinueText, @NonNull LinearDotsLoader loading) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueAnim = buttonContinueAnim;
    this.buttonContinueText = buttonContinueText;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root. A given parent only supplies
    // LayoutParams, and attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBottomBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup: if button_continue_text is missing, the two earlier lookups
    // succeed and the exception names button_continue_text.
    missingId: {
      id = R.id.button_continue;
      FrameLayout buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_continue_anim;
      LottieAnimationView buttonContinueAnim = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueAnim == null) {
        break missingId;
      }

      id = R.id.button_continue_text;
      TextView buttonContinueText = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueText == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearDotsLoader loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new OnboardingBottomBinding((LinearLayout) rootView, buttonContinue,
          buttonContinueAnim, buttonContinueText, loading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
