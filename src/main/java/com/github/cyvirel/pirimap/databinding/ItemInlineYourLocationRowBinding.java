/*
 * Gives typed access to the location label in the inline your-location row. inflate builds the
 * layout and bind finds the label by id, then the private constructor stores it with the
 * LinearLayout root.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ItemInlineYourLocationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView yourLocationLabel;

  private ItemInlineYourLocationRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView yourLocationLabel) {
    this.rootView = rootView;
    this.yourLocationLabel = yourLocationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineYourLocationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInlineYourLocationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets this layout's root; adding it to parent is
    // done below and fails on a null parent.
    View root = inflater.inflate(R.layout.item_inline_your_location_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineYourLocationRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a failure here is reported under your_location_label.
      id = R.id.your_location_label;
      TextView yourLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourLocationLabel == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind was given a view of another
      // type.
      return new ItemInlineYourLocationRowBinding((LinearLayout) rootView, yourLocationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
