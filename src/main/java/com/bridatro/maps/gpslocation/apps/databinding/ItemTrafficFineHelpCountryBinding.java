/*
 * Binds the item_traffic_fine_help_country layout to typed fields: a LinearLayout root with a
 * RoundedImageView, two TextViews and an ImageView. It has the same three child ids as the city
 * item plus countryFlag, which is checked first. Every path goes through bind, which builds an
 * instance only when all four children are found.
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

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.bridatro.maps.gpslocation.apps.R;

public final class ItemTrafficFineHelpCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundedImageView comes from an outside library; the layout must use that class under this id,
   * or the cast in bind fails.
   */
  @NonNull
  public final RoundedImageView countryFlag;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView go;

  @NonNull
  public final TextView soon;

  private ItemTrafficFineHelpCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView countryFlag, @NonNull TextView countryName, @NonNull ImageView go,
      @NonNull TextView soon) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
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
  public static ItemTrafficFineHelpCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is created detached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficFineHelpCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the root is added to it by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_traffic_fine_help_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficFineHelpCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.countryFlag;
      // Worked case: if countryFlag and countryName are present but go is missing, id moves from
      // R.id.countryFlag to R.id.countryName to R.id.go. The break leaves it at R.id.go.
      RoundedImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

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

      return new ItemTrafficFineHelpCountryBinding((LinearLayout) rootView, countryFlag,
          countryName, go, soon);
    }
    // Reached only through a break; the id left in place is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
