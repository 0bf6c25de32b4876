/*
 * Holds typed references to the views of the fragment_hud_style_3 layout, found by ID when the
 * binding is created. Both inflate overloads inflate that layout and finish in bind; bind looks up
 * fifteen views in declaration order, throws naming the first one not found, and otherwise passes
 * all of them with the root to the private constructor. After construction the object carries no
 * other state and its references stay fixed. The field set matches fragment_hud_style_2 except
 * that the container is bound under the ID frameLayout instead of frameLayout2.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentHudStyle3Binding implements ViewBinding {
  /**
   * Root of the bound layout and the only private field; bind supplies it by casting the view
   * passed in, so the root view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRotateHud;

  /**
   * Bound under R.id.frameLayout; a layout that gives this container any other ID makes bind throw
   * at this lookup.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvMaxSpeedTitle;

  @NonNull
  public final TextView tvMaxSpeedUnit;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedLimit;

  @NonNull
  public final TextView tvSpeedUnit;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees that each
   * argument was found; values are stored without checks or copies.
   */
  private FragmentHudStyle3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRotateHud, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline2, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView ivBack, @NonNull TextView tvDistance, @NonNull TextView tvDistanceTitle,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvMaxSpeed,
      @NonNull TextView tvMaxSpeedTitle, @NonNull TextView tvMaxSpeedUnit,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedLimit, @NonNull TextView tvSpeedUnit) {
    this.rootView = rootView;
    this.btnRotateHud = btnRotateHud;
    this.frameLayout = frameLayout;
    this.guideline2 = guideline2;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.ivBack = ivBack;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMaxSpeedTitle = tvMaxSpeedTitle;
    this.tvMaxSpeedUnit = tvMaxSpeedUnit;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLimit = tvSpeedLimit;
    this.tvSpeedUnit = tvSpeedUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHudStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as parent, so the root is returned unattached and gets no layout params from a
    // parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case so the returned root is the layout itself;
    // when a parent is given it only supplies layout params, and attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_hud_style_3, parent, false);
    // Requires a non-null parent when true; with null, the addView call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudStyle3Binding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that the code after the block can still read it; each
    // lookup overwrites it first, so it holds the ID of the failing view.
    int id;
    missingId: {
      // Example of the ordering: if only tvSpeedUnit is missing, all fourteen earlier lookups
      // succeed, the last one breaks with id equal to R.id.tvSpeedUnit, and that name appears in
      // the message.
      id = R.id.btnRotateHud;
      ImageView btnRotateHud = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateHud == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // The lookup result is assigned to FrameLayout, so a view of another class under this ID
      // throws a ClassCastException instead of reaching the missing-view error.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceTitle;
      TextView tvDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedTitle;
      TextView tvMaxSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedUnit;
      TextView tvMaxSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedLimit;
      TextView tvSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLimit == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnit;
      TextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the cast throws if the layout root is not
      // a ConstraintLayout.
      return new FragmentHudStyle3Binding((ConstraintLayout) rootView, btnRotateHud, frameLayout,
          guideline2, imageView6, imageView7, ivBack, tvDistance, tvDistanceTitle, tvDistanceUnit,
          tvMaxSpeed, tvMaxSpeedTitle, tvMaxSpeedUnit, tvSpeed, tvSpeedLimit, tvSpeedUnit);
    }
    // Converts the failing numeric ID to its resource name so the message points at the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a complete binding or throws; a caller never receives one with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
