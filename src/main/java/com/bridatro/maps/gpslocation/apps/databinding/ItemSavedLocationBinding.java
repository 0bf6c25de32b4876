/*
 * Binds the item_saved_location layout to typed fields: a LinearLayout root with three ImageViews
 * and two TextViews. Both inflate methods and direct callers of bind go through the same id
 * checks. Bind returns a fully filled instance or throws, naming the first missing view.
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

public final class ItemSavedLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnLocation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  /**
   * Private and reachable only from bind, which passes views it has already found to be non-null.
   */
  private ItemSavedLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCopy,
      @NonNull ImageView btnDelete, @NonNull ImageView btnLocation, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressName) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnLocation = btnLocation;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the root. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_saved_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnCopy;
      // The three ImageViews are looked up before the two TextViews, so if btnCopy and tvAddress
      // are both missing, the message names btnCopy.
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      ImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a root of another type throws ClassCastException
      // here.
      return new ItemSavedLocationBinding((LinearLayout) rootView, btnCopy, btnDelete, btnLocation,
          tvAddress, tvAddressName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
