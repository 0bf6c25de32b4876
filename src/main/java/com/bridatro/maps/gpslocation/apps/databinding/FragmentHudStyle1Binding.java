/*
 * Builds and holds typed references to the views of the fragment_hud_style_1 layout so that
 * callers reach them by field instead of repeated ID lookups. Both inflate overloads inflate that
 * layout and end in bind, which looks up fourteen views by ID in a fixed order, throws on the
 * first one it cannot find, and otherwise passes all of them with the root to the private
 * constructor. The references are fixed once the object is built, and getRoot returns the same
 * root layout on every call.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentHudStyle1Binding implements ViewBinding {
  /**
   * Root of the bound layout, reachable only through getRoot; bind fills it by casting the view it
   * was given, so a root of another type fails there rather than later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view found under the ID of the same name; bind checks every
   * lookup for null before construction, so no field of a built instance is null.
   */
  @NonNull
  public final ImageView btnRotateHud;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivMaxSpeed;

  @NonNull
  public final ImageView ivSpeed;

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
   * Private, so instances come only from bind, which has already checked every argument; the
   * references are stored as given, with no further checks.
   */
  private FragmentHudStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRotateHud, @NonNull ImageView ivBack, @NonNull ImageView ivDistance,
      @NonNull ImageView ivMaxSpeed, @NonNull ImageView ivSpeed, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTitle, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvMaxSpeed, @NonNull TextView tvMaxSpeedTitle,
      @NonNull TextView tvMaxSpeedUnit, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedLimit,
      @NonNull TextView tvSpeedUnit) {
    this.rootView = rootView;
    this.btnRotateHud = btnRotateHud;
    this.ivBack = ivBack;
    this.ivDistance = ivDistance;
    this.ivMaxSpeed = ivMaxSpeed;
    this.ivSpeed = ivSpeed;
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
  public static FragmentHudStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and the inflater has no parent to
    // build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even with a parent, so the parent only supplies layout
    // params; attaching is left to the explicit addView below, which keeps the returned root the
    // layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_hud_style_1, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudStyle1Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after any break it still
    // holds the ID of the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if both ivBack and tvSpeed
      // were absent, the break after ivBack leaves id at R.id.ivBack and only that name is
      // reported.
      id = R.id.btnRotateHud;
      // findChildViewById searches below rootView and returns null when no view carries the ID;
      // the result is assigned to the declared type, so a view of another class under this ID
      // fails with a ClassCastException, not a null.
      ImageView btnRotateHud = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateHud == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.ivMaxSpeed;
      ImageView ivMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxSpeed == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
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

      // Reached only when all fourteen lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentHudStyle1Binding((ConstraintLayout) rootView, btnRotateHud, ivBack,
          ivDistance, ivMaxSpeed, ivSpeed, tvDistance, tvDistanceTitle, tvDistanceUnit, tvMaxSpeed,
          tvMaxSpeedTitle, tvMaxSpeedUnit, tvSpeed, tvSpeedLimit, tvSpeedUnit);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a partly filled binding; the message joins the fixed prefix
    // with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
