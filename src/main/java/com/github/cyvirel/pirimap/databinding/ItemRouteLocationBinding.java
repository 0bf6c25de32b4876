/*
 * Gives typed access to the views of a route location row: an indicator view, a name text, and
 * order and remove images under a ConstraintLayout root. inflate builds the layout and hands its
 * root to bind, which finds each child by id; the private constructor runs only when all four
 * exist.
 */
package com.github.cyvirel.pirimap.databinding;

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

import com.github.cyvirel.pirimap.R;

public final class ItemRouteLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView order;

  @NonNull
  public final ImageView remove;

  private ItemRouteLocationBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull TextView name, @NonNull ImageView order, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.name = name;
    this.order = order;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; with attachToParent true it is
    // added to parent afterward, which throws on a null parent.
    View root = inflater.inflate(R.layout.item_route_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // R.id.name is searched only inside this row's root, so the same id used in other layouts
      // does not interfere.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order;
      ImageView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups succeed.
      return new ItemRouteLocationBinding((ConstraintLayout) rootView, indicator, name, order,
          remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
