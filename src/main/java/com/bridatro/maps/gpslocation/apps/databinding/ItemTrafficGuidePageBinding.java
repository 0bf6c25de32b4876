/*
 * Binds the item_traffic_guide_page layout to one object. The root is a RelativeLayout with six
 * children: the TextViews categoryName, description, nextButton, pageNumber and title, plus the
 * ImageView imageView. inflate creates the tree and hands its root to bind, which resolves all six
 * IDs in order. It returns a binding only when each view is present, and otherwise throws naming
 * the missing ID.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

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

import com.bridatro.maps.gpslocation.apps.R;

/**
 * A view binding class for the layout file R.layout.item_traffic_guide_page.
 */
public final class ItemTrafficGuidePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  /**
   * nextButton is typed as a TextView, not a Button, so the view with this ID must be a TextView
   * or one of its subclasses for the lookup in bind to assign it.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final TextView title;

  private ItemTrafficGuidePageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryName, @NonNull TextView description, @NonNull ImageView imageView,
      @NonNull TextView nextButton, @NonNull TextView pageNumber, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.description = description;
    this.imageView = imageView;
    this.nextButton = nextButton;
    this.pageNumber = pageNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the page root rather than the parent. A
    // given parent supplies LayoutParams, and attaching is done afterwards only when requested.
    View root = inflater.inflate(R.layout.item_traffic_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficGuidePageBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declared order, and id is overwritten before each, so a break leaves it
    // at the first missing view. If only page_number is absent, the four earlier lookups succeed
    // and the message names page_number.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout; other root types throw
      // ClassCastException.
      return new ItemTrafficGuidePageBinding((RelativeLayout) rootView, categoryName, description,
          imageView, nextButton, pageNumber, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
