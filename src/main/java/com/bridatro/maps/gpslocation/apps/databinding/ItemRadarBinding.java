/*
 * Binds the item_radar layout to typed fields: a LinearLayout root with a FrameLayout and two
 * TextViews. Every creation path ends in bind, which finds the three children in order and fails
 * with the name of the first missing one.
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

import com.bridatro.maps.gpslocation.apps.R;

public final class ItemRadarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonSee;

  @NonNull
  public final TextView tvRadarDistance;

  @NonNull
  public final TextView tvRadarName;

  private ItemRadarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonSee,
      @NonNull TextView tvRadarDistance, @NonNull TextView tvRadarName) {
    this.rootView = rootView;
    this.buttonSee = buttonSee;
    this.tvRadarDistance = tvRadarDistance;
    this.tvRadarName = tvRadarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params, but the inflater never attaches the root; attachment
    // happens only through addView below.
    View root = inflater.inflate(R.layout.item_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate goes through bind, so a layout missing a child fails at inflation time rather
    // than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ItemRadarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_see;
      // If button_see is absent, id keeps R.id.button_see and the other two views are not looked
      // up.
      FrameLayout buttonSee = ViewBindings.findChildViewById(rootView, id);
      if (buttonSee == null) {
        break missingId;
      }

      id = R.id.tvRadarDistance;
      TextView tvRadarDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarDistance == null) {
        break missingId;
      }

      id = R.id.tvRadarName;
      TextView tvRadarName = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException even
      // when all three children exist.
      return new ItemRadarBinding((LinearLayout) rootView, buttonSee, tvRadarDistance, tvRadarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
