/*
 * Binds the item_traffic_guide layout, a LinearLayout root holding the ImageView imageView1 and
 * the TextView textView1, to one object. inflate builds the view tree and passes its root to bind.
 * bind resolves both children by ID and either returns a full binding or throws, never a partial
 * one.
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
 * A view binding class for the layout file R.layout.item_traffic_guide.
 */
public final class ItemTrafficGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  private ItemTrafficGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction; no inflation or lookup happens on this call.
    return rootView;
  }

  @NonNull
  public static ItemTrafficGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root itself, and parent only
    // lends LayoutParams here. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_traffic_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficGuideBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw
    // below.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new ItemTrafficGuideBinding((LinearLayout) rootView, imageView1, textView1);
    }
    // Reached only after a break, e.g. "com.bridatro.maps.gpslocation.apps:id/textView1".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
