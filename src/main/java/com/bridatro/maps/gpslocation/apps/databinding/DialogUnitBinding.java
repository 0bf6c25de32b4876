/*
 * Inflates the dialog_unit layout, with a RelativeLayout root, and binds seven views in it: two
 * TextView buttons, a NativeAdContainerView and four TextViews named tvDesc, tvKm, tvMile and
 * tvTitle. Every inflate path goes through bind. bind requires all seven views, then hands them
 * with the root to the private constructor. getRoot returns the root that bind received.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class DialogUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogButtonLeft;

  @NonNull
  public final TextView dialogButtonRight;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking that each argument is non-null.
   */
  private DialogUnitBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogButtonLeft,
      @NonNull TextView dialogButtonRight, @NonNull NativeAdContainerView nativeContainer,
      @NonNull TextView tvDesc, @NonNull TextView tvKm, @NonNull TextView tvMile,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.nativeContainer = nativeContainer;
    this.tvDesc = tvDesc;
    this.tvKm = tvKm;
    this.tvMile = tvMile;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that parent only shapes the layout params. Attaching happens
    // below by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnitBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in a fixed order, and id is updated before each one. On the first
    // null, the break leaves id on that view. For example, if tvKm and tvMile are both missing,
    // the message names only tvKm, because the checks stop there.
    missingId: {
      id = R.id.dialog_button_left;
      TextView dialogButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      TextView dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      id = R.id.native_container;
      NativeAdContainerView nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvKm;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tvMile;
      TextView tvMile = ViewBindings.findChildViewById(rootView, id);
      if (tvMile == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found. The root must be a RelativeLayout for this cast to succeed.
      return new DialogUnitBinding((RelativeLayout) rootView, dialogButtonLeft, dialogButtonRight,
          nativeContainer, tvDesc, tvKm, tvMile, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
