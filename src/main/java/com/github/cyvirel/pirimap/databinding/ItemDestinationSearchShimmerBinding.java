/*
 * Gives typed access to the two placeholder views of the destination search shimmer row. inflate
 * builds the layout and passes its root to bind, which finds both views by id before the private
 * constructor stores them.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ItemDestinationSearchShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View shimmerSubtitle;

  @NonNull
  public final View shimmerTitle;

  private ItemDestinationSearchShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull View shimmerSubtitle, @NonNull View shimmerTitle) {
    this.rootView = rootView;
    this.shimmerSubtitle = shimmerSubtitle;
    this.shimmerTitle = shimmerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationSearchShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationSearchShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs;
    // attachment to parent happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_destination_search_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationSearchShimmerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the missing view: shimmer_subtitle is
    // checked first, then shimmer_title.
    missingId: {
      id = R.id.shimmer_subtitle;
      View shimmerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSubtitle == null) {
        break missingId;
      }

      id = R.id.shimmer_title;
      View shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout fails with ClassCastException
      // only when both children exist.
      return new ItemDestinationSearchShimmerBinding((LinearLayout) rootView, shimmerSubtitle,
          shimmerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
