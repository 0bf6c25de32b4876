/*
 * Binds the onboarding_first_1 layout: a RelativeLayout root with eight named descendants, namely
 * two ImageViews, two LinearLayouts, a nested RelativeLayout and three TextViews. inflate creates
 * the tree and passes its root to bind, which resolves the eight IDs in a fixed order. The binding
 * is constructed only when all eight are found, and the first missing one is reported in a
 * NullPointerException. The fields are final and set once by the private constructor.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

/**
 * A view binding class for the layout file R.layout.onboarding_first_1.
 */
public final class OnboardingFirst1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * Container views are bound the same way as leaf views, so they too must exist in the layout or
   * bind fails.
   */
  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView nearestRadarTextView;

  @NonNull
  public final LinearLayout onboardingTextContainer;

  /**
   * relativeLayout5 is a descendant RelativeLayout found by ID, distinct from rootView, which is
   * the layout's top-level RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTitle;

  private OnboardingFirst1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout8,
      @NonNull TextView nearestRadarTextView, @NonNull LinearLayout onboardingTextContainer,
      @NonNull RelativeLayout relativeLayout5, @NonNull TextView textViewDesc,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearLayout8 = linearLayout8;
    this.nearestRadarTextView = nearestRadarTextView;
    this.onboardingTextContainer = onboardingTextContainer;
    this.relativeLayout5 = relativeLayout5;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root handed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static OnboardingFirst1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached, with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFirst1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the root of this layout. Attaching, when asked, is
    // done with addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_first_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFirst1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id at the first absent view. If
      // only textView_desc is missing, six lookups succeed and the exception names textView_desc
      // rather than a later ID.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.nearest_radar_text_view;
      TextView nearestRadarTextView = ViewBindings.findChildViewById(rootView, id);
      if (nearestRadarTextView == null) {
        break missingId;
      }

      id = R.id.onboarding_text_container;
      LinearLayout onboardingTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTextContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown here.
      return new OnboardingFirst1Binding((RelativeLayout) rootView, imageView3, imageView4,
          linearLayout8, nearestRadarTextView, onboardingTextContainer, relativeLayout5,
          textViewDesc, textViewTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
