/*
 * Binds the item_escape_tale layout: a RelativeLayout root with seven required children, five
 * TextViews, one ImageView and one LinearLayout. Callers either inflate the layout through one of
 * the two inflate overloads or hand an existing root to bind, and both paths end in bind. bind
 * resolves the seven ids in declaration order and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class ItemEscapeTaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView taleDate;

  @NonNull
  public final ImageView taleFavIcon;

  @NonNull
  public final LinearLayout taleLikeContainer;

  @NonNull
  public final TextView taleLikeCount;

  @NonNull
  public final TextView taleSnippet;

  @NonNull
  public final TextView taleTitle;

  @NonNull
  public final TextView taleViewAll;

  /**
   * Stores the arguments unchanged. bind passes them in the order they were looked up, and the
   * root is the same object bind was given.
   */
  private ItemEscapeTaleBinding(@NonNull RelativeLayout rootView, @NonNull TextView taleDate,
      @NonNull ImageView taleFavIcon, @NonNull LinearLayout taleLikeContainer,
      @NonNull TextView taleLikeCount, @NonNull TextView taleSnippet, @NonNull TextView taleTitle,
      @NonNull TextView taleViewAll) {
    this.rootView = rootView;
    this.taleDate = taleDate;
    this.taleFavIcon = taleFavIcon;
    this.taleLikeContainer = taleLikeContainer;
    this.taleLikeCount = taleLikeCount;
    this.taleSnippet = taleSnippet;
    this.taleTitle = taleTitle;
    this.taleViewAll = taleViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that inflate or bind started from, typed narrowly so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static ItemEscapeTaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEscapeTaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_escape_tale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEscapeTaleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Seven lookups, each replacing id before searching, so when the block is left early id points
    // at the view that was not found. A root missing both tale_like_count and tale_title reports
    // tale_like_count, because it is checked first.
    missingId: {
      id = R.id.tale_date;
      TextView taleDate = ViewBindings.findChildViewById(rootView, id);
      if (taleDate == null) {
        break missingId;
      }

      id = R.id.tale_fav_icon;
      ImageView taleFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (taleFavIcon == null) {
        break missingId;
      }

      id = R.id.tale_like_container;
      LinearLayout taleLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (taleLikeContainer == null) {
        break missingId;
      }

      id = R.id.tale_like_count;
      TextView taleLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (taleLikeCount == null) {
        break missingId;
      }

      id = R.id.tale_snippet;
      TextView taleSnippet = ViewBindings.findChildViewById(rootView, id);
      if (taleSnippet == null) {
        break missingId;
      }

      id = R.id.tale_title;
      TextView taleTitle = ViewBindings.findChildViewById(rootView, id);
      if (taleTitle == null) {
        break missingId;
      }

      id = R.id.tale_view_all;
      TextView taleViewAll = ViewBindings.findChildViewById(rootView, id);
      if (taleViewAll == null) {
        break missingId;
      }

      return new ItemEscapeTaleBinding((RelativeLayout) rootView, taleDate, taleFavIcon,
          taleLikeContainer, taleLikeCount, taleSnippet, taleTitle, taleViewAll);
    }
    // Runs only after a break. The id is resolved through the root's resources, so the message
    // shows the id's resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
