/*
 * Holds typed references to the views of the item_traffic_fine_help_detail layout: a LinearLayout
 * root, the ImageView go and the TextView title. Both inflate methods end in bind, which looks up
 * each child by ID and builds an instance only when every lookup succeeds. No instance can
 * therefore hold a null field.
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

/**
 * A view binding class for the layout file R.layout.item_traffic_fine_help_detail.
 */
public final class ItemTrafficFineHelpDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView go;

  @NonNull
  public final TextView title;

  private ItemTrafficFineHelpDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView go,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.go = go;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficFineHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficFineHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so the result is the layout root, not the parent,
    // while a non-null parent still supplies its LayoutParams. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_traffic_fine_help_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficFineHelpDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view: with go
    // found but title absent, the message names title.
    missingId: {
      id = R.id.go;
      ImageView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTrafficFineHelpDetailBinding((LinearLayout) rootView, go, title);
    }
    // getResourceName gives the full name, e.g. "com.bridatro.maps.gpslocation.apps:id/go".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
