/*
 * Holds the views of the compact route-mode chip layout: a LinearLayout root and one image view
 * and two text views, reached through public final fields. Both inflate overloads inflate the
 * layout and hand its root to bind. bind finds each child by id and builds the instance through
 * the private constructor, so every field is set once and is non-null.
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

public final class ItemRouteModeChipCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView modeIcon;

  @NonNull
  public final AppCompatTextView modeLabel;

  @NonNull
  public final AppCompatTextView modeTime;

  private ItemRouteModeChipCompactBinding(@NonNull LinearLayout rootView,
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
  public static ItemRouteModeChipCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteModeChipCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit that parent,
    // while false leaves attaching to the addView call below; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_route_mode_chip_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteModeChipCompactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one, so breaking out leaves id on the
    // first child not found; for example, if the icon and label are present but mode_time is not,
    // the exception names R.id.mode_time.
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

      return new ItemRouteModeChipCompactBinding((LinearLayout) rootView, modeIcon, modeLabel,
          modeTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
