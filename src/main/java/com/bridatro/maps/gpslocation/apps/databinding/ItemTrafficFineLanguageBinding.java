/*
 * Holds typed references to the item_traffic_fine_language layout: a LinearLayout root with the
 * ImageView select and the TextView textView. Construction runs only through bind, reached
 * directly or via inflate. bind fails fast with an exception naming the first view ID it cannot
 * find.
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
 * A view binding class for the layout file R.layout.item_traffic_fine_language.
 */
public final class ItemTrafficFineLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView textView;

  private ItemTrafficFineLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView select,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.select = select;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficFineLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and is left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficFineLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_traffic_fine_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficFineLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, select then textView, and that order decides the reported
      // ID: if both are missing, the break at select comes first and select is named.
      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; another root type raises
      // ClassCastException here instead of the missing-view exception.
      return new ItemTrafficFineLanguageBinding((LinearLayout) rootView, select, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
