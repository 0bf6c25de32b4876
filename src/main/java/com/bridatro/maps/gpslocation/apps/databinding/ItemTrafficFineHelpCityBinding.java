/*
 * Binds the item_traffic_fine_help_city layout to typed fields: a LinearLayout root with two
 * TextViews and an ImageView. The inflate methods build the tree and call bind, which checks the
 * three ids in order and only then constructs the binding.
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

public final class ItemTrafficFineHelpCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView go;

  @NonNull
  public final TextView soon;

  private ItemTrafficFineHelpCityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryName, @NonNull ImageView go, @NonNull TextView soon) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.go = go;
    this.soon = soon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficFineHelpCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficFineHelpCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_traffic_fine_help_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficFineHelpCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // countryName is checked first, so a layout missing it reports countryName even if later
      // views are also missing.
      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.go;
      ImageView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.soon;
      TextView soon = ViewBindings.findChildViewById(rootView, id);
      if (soon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ItemTrafficFineHelpCityBinding((LinearLayout) rootView, countryName, go, soon);
    }
    // Only reached through a break; getResourceName gives the id's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
