/*
 * Gives typed access to the placeholder views of the idle search shimmer row: a body container and
 * three plain views for save, subtitle and title. inflate creates the layout, bind resolves each
 * placeholder by id, and the private constructor stores them only when all four were found.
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

public final class ItemIdleSearchShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root, so it is a child container and not rootView itself.
   */
  @NonNull
  public final LinearLayout shimmerBody;

  @NonNull
  public final View shimmerSave;

  @NonNull
  public final View shimmerSubtitle;

  @NonNull
  public final View shimmerTitle;

  private ItemIdleSearchShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerBody, @NonNull View shimmerSave, @NonNull View shimmerSubtitle,
      @NonNull View shimmerTitle) {
    this.rootView = rootView;
    this.shimmerBody = shimmerBody;
    this.shimmerSave = shimmerSave;
    this.shimmerSubtitle = shimmerSubtitle;
    this.shimmerTitle = shimmerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdleSearchShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdleSearchShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root is returned; attachment, when requested,
    // follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_idle_search_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdleSearchShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is shimmer_body, shimmer_save, shimmer_subtitle, shimmer_title; a break leaves
    // id on the first one missing, which the message below then names.
    missingId: {
      id = R.id.shimmer_body;
      LinearLayout shimmerBody = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBody == null) {
        break missingId;
      }

      id = R.id.shimmer_save;
      View shimmerSave = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSave == null) {
        break missingId;
      }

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

      // The root cast is attempted only after the four lookups, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new ItemIdleSearchShimmerBinding((LinearLayout) rootView, shimmerBody, shimmerSave,
          shimmerSubtitle, shimmerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
