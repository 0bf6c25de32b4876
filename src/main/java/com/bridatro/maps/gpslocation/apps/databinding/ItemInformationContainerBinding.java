/*
 * Binds the item_information_container layout, whose root is a LinearLayout. Besides five children
 * looked up by id (an icon ImageView, a nested LinearLayout and three TextViews), it exposes
 * infoItemRoot, which bind takes directly from the root instead of searching for it. inflate leads
 * to bind, which checks info_item_icon, info_item_nested_layout, info_item_title, info_item_unit
 * and info_item_value in that order. It throws a NullPointerException for the first missing one,
 * or else builds the binding.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class ItemInformationContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoItemIcon;

  @NonNull
  public final LinearLayout infoItemNestedLayout;

  /**
   * Same object as rootView and getRoot(). It is never looked up, so it cannot be the missing view
   * reported by bind.
   */
  @NonNull
  public final LinearLayout infoItemRoot;

  @NonNull
  public final TextView infoItemTitle;

  @NonNull
  public final TextView infoItemUnit;

  @NonNull
  public final TextView infoItemValue;

  private ItemInformationContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infoItemIcon, @NonNull LinearLayout infoItemNestedLayout,
      @NonNull LinearLayout infoItemRoot, @NonNull TextView infoItemTitle,
      @NonNull TextView infoItemUnit, @NonNull TextView infoItemValue) {
    this.rootView = rootView;
    this.infoItemIcon = infoItemIcon;
    this.infoItemNestedLayout = infoItemNestedLayout;
    this.infoItemRoot = infoItemRoot;
    this.infoItemTitle = infoItemTitle;
    this.infoItemUnit = infoItemUnit;
    this.infoItemValue = infoItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_information_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.info_item_icon;
      ImageView infoItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoItemIcon == null) {
        break missingId;
      }

      id = R.id.info_item_nested_layout;
      LinearLayout infoItemNestedLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoItemNestedLayout == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by an id lookup, so this step cannot break out of
      // the block. A root that is not a LinearLayout fails here with ClassCastException before the
      // remaining lookups run.
      LinearLayout infoItemRoot = (LinearLayout) rootView;

      id = R.id.info_item_title;
      TextView infoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoItemTitle == null) {
        break missingId;
      }

      id = R.id.info_item_unit;
      TextView infoItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (infoItemUnit == null) {
        break missingId;
      }

      id = R.id.info_item_value;
      TextView infoItemValue = ViewBindings.findChildViewById(rootView, id);
      if (infoItemValue == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as infoItemRoot, so both fields refer to the
      // same view.
      return new ItemInformationContainerBinding((LinearLayout) rootView, infoItemIcon,
          infoItemNestedLayout, infoItemRoot, infoItemTitle, infoItemUnit, infoItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
