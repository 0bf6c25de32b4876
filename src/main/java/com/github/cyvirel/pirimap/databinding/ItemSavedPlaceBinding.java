/*
 * Holds the views of the saved-place row layout, a LinearLayout root with two text views exposed
 * as public final fields. Inflating through either overload ends in bind, which resolves both
 * children by id and throws an exception naming the first one that is absent.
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

public final class ItemSavedPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  private ItemSavedPlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView location,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.location = location;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_saved_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedPlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ItemSavedPlaceBinding((LinearLayout) rootView, location, name);
    }
    // Reached only by a break, with id still holding the lookup that returned null, for example
    // R.id.name when location was found but name was not.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
