/*
 * Binds the item_explore_nation layout, giving typed access to a RelativeLayout root, a
 * RoundedImageView under countryFlag and a TextView under countryName. inflate builds the tree and
 * passes it to bind. bind resolves both ids and returns a new instance, or throws a
 * NullPointerException naming the first of the two that is missing.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.bridatro.maps.gpslocation.apps.R;

public final class ItemExploreNationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView countryFlag;

  @NonNull
  public final TextView countryName;

  private ItemExploreNationBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView countryFlag, @NonNull TextView countryName) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreNationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the layout's root are not applied, so use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_nation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreNationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.countryFlag;
      RoundedImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // Both lookups passed. The root is cast to RelativeLayout, so a root of another class fails
      // here with ClassCastException.
      return new ItemExploreNationBinding((RelativeLayout) rootView, countryFlag, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
