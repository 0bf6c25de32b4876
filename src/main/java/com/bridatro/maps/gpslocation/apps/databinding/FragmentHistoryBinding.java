/*
 * Binds the views of the fragment_history layout to typed final fields: a LinearLayout root with a
 * ShimmerButton, an empty-state layout, a RecyclerView and four text views. inflate creates the
 * layout and calls bind, which also accepts a root inflated elsewhere. bind resolves the seven
 * children in order and throws on the first missing one, so a returned binding always has every
 * field set.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.ShimmerButton;
import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerButton btnStartNewTrip;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvAverageSpeed;

  @NonNull
  public final TextView tvEmptyHistoryDesc;

  @NonNull
  public final TextView tvEmptyHistoryTitle;

  @NonNull
  public final TextView tvTotalDistance;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerButton btnStartNewTrip, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvAverageSpeed,
      @NonNull TextView tvEmptyHistoryDesc, @NonNull TextView tvEmptyHistoryTitle,
      @NonNull TextView tvTotalDistance) {
    this.rootView = rootView;
    this.btnStartNewTrip = btnStartNewTrip;
    this.layoutEmpty = layoutEmpty;
    this.rvHistory = rvHistory;
    this.tvAverageSpeed = tvAverageSpeed;
    this.tvEmptyHistoryDesc = tvEmptyHistoryDesc;
    this.tvEmptyHistoryTitle = tvEmptyHistoryTitle;
    this.tvTotalDistance = tvTotalDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The optional attach is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for all seven null checks, leading to the shared error
    // report below.
    missingId: {
      id = R.id.btnStartNewTrip;
      // ShimmerButton is a library view type. The cast requires the view at this id to be that
      // class or a subclass of it.
      ShimmerButton btnStartNewTrip = (ShimmerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStartNewTrip == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvAverageSpeed;
      TextView tvAverageSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tvEmptyHistoryDesc;
      TextView tvEmptyHistoryDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHistoryDesc == null) {
        break missingId;
      }

      id = R.id.tvEmptyHistoryTitle;
      TextView tvEmptyHistoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalDistance;
      TextView tvTotalDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      // Casting the root is the only check that the root type matches, since no child lookup
      // covers the root.
      return new FragmentHistoryBinding((LinearLayout) rootView, btnStartNewTrip, layoutEmpty,
          rvHistory, tvAverageSpeed, tvEmptyHistoryDesc, tvEmptyHistoryTitle, tvTotalDistance);
    }
    // Example: with btnStartNewTrip and layoutEmpty present but rvHistory missing, the third check
    // breaks and id equals R.id.rvHistory. The exception therefore reports that name and none of
    // the later views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
