/*
 * Binds the common_onboarding layout, rooted at a CommonLayout, to typed fields for its bottom
 * container, click overlay, back button and ViewPager2, plus a nested top_onboarding_container
 * binding. inflate creates the tree and passes it to bind. bind checks five child IDs in a fixed
 * order and stops at the first one that is absent, throwing NullPointerException with that ID's
 * resource name. The nested container is wrapped by TopOnboardingContainerBinding.bind once it is
 * found.
 */
package com.github.cyvirel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.cyvirel.base.R;
import com.github.cyvirel.base.layout.CommonLayout;

public final class CommonOnboardingBinding implements ViewBinding {
  @NonNull
  private final CommonLayout rootView;

  @NonNull
  public final LinearLayout bottomLayoutContainer;

  @NonNull
  public final FrameLayout clickOverlay;

  @NonNull
  public final ImageButton defaultBackButton;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Holds the nested binding rather than the raw view, so callers reach that section through the
   * nested binding object instead of a plain View.
   */
  @NonNull
  public final TopOnboardingContainerBinding topOnboardingContainer;

  private CommonOnboardingBinding(@NonNull CommonLayout rootView,
      @NonNull LinearLayout bottomLayoutContainer, @NonNull FrameLayout clickOverlay,
      @NonNull ImageButton defaultBackButton, @NonNull ViewPager2 pager,
      @NonNull TopOnboardingContainerBinding topOnboardingContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.clickOverlay = clickOverlay;
    this.defaultBackButton = defaultBackButton;
    this.pager = pager;
    this.topOnboardingContainer = topOnboardingContainer;
  }

  @Override
  @NonNull
  public CommonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the layout itself. attachToParent only triggers a later addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static CommonOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout_container;
      LinearLayout bottomLayoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutContainer == null) {
        break missingId;
      }

      id = R.id.clickOverlay;
      FrameLayout clickOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.default_back_button;
      ImageButton defaultBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (defaultBackButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.top_onboarding_container;
      // Looked up as a plain View because only its presence is checked here; it is wrapped in its
      // typed binding on the next step.
      View topOnboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (topOnboardingContainer == null) {
        break missingId;
      }
      TopOnboardingContainerBinding binding_topOnboardingContainer = TopOnboardingContainerBinding.bind(topOnboardingContainer);

      return new CommonOnboardingBinding((CommonLayout) rootView, bottomLayoutContainer,
          clickOverlay, defaultBackButton, pager, binding_topOnboardingContainer);
    }
    // The id variable still holds the ID whose lookup failed. For example, if the pager is absent,
    // the error names the pager resource and no binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
