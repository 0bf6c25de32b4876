/*
 * Gives typed access to the icon, label and time views of a route mode chip. inflate builds the
 * chip layout and passes its root to bind, which looks up the three children by id; the private
 * constructor stores them only when all three were found.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ItemRouteModeChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView modeIcon;

  @NonNull
  public final AppCompatTextView modeLabel;

  @NonNull
  public final AppCompatTextView modeTime;

  private ItemRouteModeChipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView modeIcon, @NonNull AppCompatTextView modeLabel,
      @NonNull AppCompatTextView modeTime) {
    this.rootView = rootView;
    this.modeIcon = modeIcon;
    this.modeLabel = modeLabel;
    this.modeTime = modeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteModeChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteModeChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the chip's own root is returned to bind; attachment, if requested,
    // is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_route_mode_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteModeChipBinding bind(@NonNull View rootView) {
    int id;
    // Order is mode_icon, mode_label, mode_time; id keeps the one being searched, so a break
    // leaves it on the first missing view.
    missingId: {
      id = R.id.mode_icon;
      AppCompatImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.mode_label;
      AppCompatTextView modeLabel = ViewBindings.findChildViewById(rootView, id);
      if (modeLabel == null) {
        break missingId;
      }

      id = R.id.mode_time;
      AppCompatTextView modeTime = ViewBindings.findChildViewById(rootView, id);
      if (modeTime == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last step and throws ClassCastException for a root of
      // another type.
      return new ItemRouteModeChipBinding((LinearLayout) rootView, modeIcon, modeLabel, modeTime);
    }
    // The exception message carries the resource name of that missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
