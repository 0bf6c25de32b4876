/*
 * Gives typed access to the views of an offline region list item: a delete image and a region
 * name, under a RelativeLayout root. inflate builds the layout and bind resolves both children by
 * id before the private constructor keeps them.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ItemOfflineRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView regionName;

  private ItemOfflineRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteButton, @NonNull TextView regionName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.regionName = regionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the region item's root comes back; with attachToParent true it is
    // then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_offline_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineRegionBinding bind(@NonNull View rootView) {
    int id;
    // delete_button is looked up before region_name, so if both are absent the message names
    // delete_button.
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.region_name;
      TextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, else this cast throws ClassCastException.
      return new ItemOfflineRegionBinding((RelativeLayout) rootView, deleteButton, regionName);
    }
    // The numeric id is turned into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
