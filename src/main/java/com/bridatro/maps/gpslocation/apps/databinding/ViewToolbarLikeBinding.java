/*
 * Binds the two views of R.layout.view_toolbar_like in the same way: inflate builds the tree and
 * passes its root to bind. bind requires tale_fav_icon and then tale_like_count as children and
 * wraps the LinearLayout root together with them. If either id is missing, bind throws a
 * NullPointerException naming that id instead of returning a partial binding.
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

public final class ViewToolbarLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView taleFavIcon;

  @NonNull
  public final TextView taleLikeCount;

  private ViewToolbarLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView taleFavIcon,
      @NonNull TextView taleLikeCount) {
    this.rootView = rootView;
    this.taleFavIcon = taleFavIcon;
    this.taleLikeCount = taleLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarLikeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing one can be reported below.
    int id;
    // If the icon is missing, the count is never looked up, so the message names only the first
    // absent id.
    missingId: {
      id = R.id.tale_fav_icon;
      ImageView taleFavIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (taleFavIcon == null) {
        break missingId;
      }

      id = R.id.tale_like_count;
      TextView taleLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taleLikeCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails the cast after both lookups succeed.
      return new ViewToolbarLikeBinding((LinearLayout) rootView, taleFavIcon, taleLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
