/*
 * Binds the views of the fragment_traffic_fine_help_list layout to typed fields, rooted in a
 * RelativeLayout. Besides a RecyclerView and a ProgressBar, the layout holds an empty-state
 * LinearLayout with title and description texts, and a NativeAdContainerView from the
 * com.github.cyvirel.ads library. Both inflate overloads end in bind, which resolves all required
 * children by id in a fixed order and throws for the first one absent. Instances just hold the
 * view references.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentTrafficFineHelpListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyDesc;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView emptyTitle;

  /**
   * This is the same object as rootView, because bind assigns it from the root rather than from an
   * id lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTrafficFineHelpListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyDesc, @NonNull LinearLayout emptyStateLayout,
      @NonNull TextView emptyTitle, @NonNull RelativeLayout mainContainer,
      @NonNull NativeAdContainerView nativeContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyDesc = emptyDesc;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyTitle = emptyTitle;
    this.mainContainer = mainContainer;
    this.nativeContainer = nativeContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficFineHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-based layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficFineHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false builds the root's layout parameters for that
    // parent without adding it; attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_traffic_fine_help_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficFineHelpListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it, so the last
    // value stored in id always names the view that was not found.
    missingId: {
      id = R.id.emptyDesc;
      TextView emptyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDesc == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.native_container;
      // The found view must be a NativeAdContainerView; a view of another class under this id
      // makes the cast throw ClassCastException before the null check is reached.
      NativeAdContainerView nativeContainer = (NativeAdContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentTrafficFineHelpListBinding((RelativeLayout) rootView, emptyDesc,
          emptyStateLayout, emptyTitle, mainContainer, nativeContainer, progressBar, recyclerView);
    }
    // Lookups run in the order written, so if both emptyTitle and progressBar are missing, only
    // emptyTitle's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
