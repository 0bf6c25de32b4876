/*
 * Binds the item_hud_style layout: a ConstraintLayout root with two ImageViews, imageView8 and
 * imageView9, and the TextView tvHudStyleTitle. Both inflate overloads lead to bind, which looks
 * the three ids up one after another. At the first one not found it breaks out and throws a
 * NullPointerException with that id's resource name; otherwise it builds the binding from the root
 * and the three views.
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

public final class ItemHudStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView tvHudStyleTitle;

  private ItemHudStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull TextView tvHudStyleTitle) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.tvHudStyleTitle = tvHudStyleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHudStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHudStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the root's layout params. It receives the root through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hud_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHudStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order is imageView8, imageView9, tvHudStyleTitle, so if both image views are missing the
    // message names imageView8.
    missingId: {
      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.tvHudStyleTitle;
      TextView tvHudStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHudStyleTitle == null) {
        break missingId;
      }

      return new ItemHudStyleBinding((ConstraintLayout) rootView, imageView8, imageView9,
          tvHudStyleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName; no
    // binding is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
