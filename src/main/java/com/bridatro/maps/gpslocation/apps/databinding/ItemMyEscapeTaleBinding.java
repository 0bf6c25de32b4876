/*
 * Binds the item_my_escape_tale layout to typed final fields: a RelativeLayout root and six
 * required child views. Both inflate methods build the view tree and pass it to bind, and bind
 * also accepts a tree inflated elsewhere. It checks every child id before the private constructor
 * runs, so a binding either has all fields set or is never made.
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

public final class ItemMyEscapeTaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView taleFavIcon;

  @NonNull
  public final LinearLayout taleHeader;

  @NonNull
  public final TextView taleLikeCount;

  @NonNull
  public final TextView taleSnippet;

  @NonNull
  public final TextView taleTitle;

  @NonNull
  public final TextView taleViewAll;

  private ItemMyEscapeTaleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView taleFavIcon,
      @NonNull LinearLayout taleHeader, @NonNull TextView taleLikeCount,
      @NonNull TextView taleSnippet, @NonNull TextView taleTitle, @NonNull TextView taleViewAll) {
    this.rootView = rootView;
    this.taleFavIcon = taleFavIcon;
    this.taleHeader = taleHeader;
    this.taleLikeCount = taleLikeCount;
    this.taleSnippet = taleSnippet;
    this.taleTitle = taleTitle;
    this.taleViewAll = taleViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyEscapeTaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyEscapeTaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it. Attaching is always left to the
    // addView call below, so it happens only on request.
    View root = inflater.inflate(R.layout.item_my_escape_tale, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyEscapeTaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tale_fav_icon;
      // Lookups run in field order, so when several views are missing the exception names the
      // first one, for example tale_fav_icon ahead of tale_title.
      ImageView taleFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (taleFavIcon == null) {
        break missingId;
      }

      id = R.id.tale_header;
      LinearLayout taleHeader = ViewBindings.findChildViewById(rootView, id);
      if (taleHeader == null) {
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

      // The cast requires the root to be a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemMyEscapeTaleBinding((RelativeLayout) rootView, taleFavIcon, taleHeader,
          taleLikeCount, taleSnippet, taleTitle, taleViewAll);
    }
    // Reached only through a break; getResourceName turns the stored int id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
