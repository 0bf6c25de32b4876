/*
 * Gives typed access to the single label of the simple idle-place item, whose root is a
 * FrameLayout. inflate creates the layout and bind looks up the label by id before the private
 * constructor stores both.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ItemIdlePlaceSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  private ItemIdlePlaceSimpleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdlePlaceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdlePlaceSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; when attachToParent is set the
    // root is added to parent afterward, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_idle_place_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdlePlaceSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when the label exists; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ItemIdlePlaceSimpleBinding((FrameLayout) rootView, label);
    }
    // With only one lookup, the name reported here is always that of label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
