/*
 * Holds the views of the fragment_traffic_fine_help layout: a RecyclerView, a ProgressBar, two
 * LinearLayouts, two TextViews, a NativeAdContainerView and the RelativeLayout root. The root is
 * exposed both privately as rootView and publicly as mainContainer. inflate creates the tree and
 * hands it to bind, which looks up each child by ID and returns a binding only when all seven are
 * present. Otherwise bind throws a NullPointerException naming the first one missing.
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

/** A view binding for the fragment_traffic_fine_help layout. */
public final class FragmentTrafficFineHelpBinding implements ViewBinding {
  /**
   * Same object as mainContainer; getRoot returns it through the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyDesc;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView emptyTitle;

  /**
   * The root layout itself.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * Typed as NativeAdContainerView, so the view carrying native_container in the layout must be of
   * that class.
   */
  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind casts to the androidx RecyclerView, so the layout element must be that type or a
   * subclass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTrafficFineHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView emptyDesc,
      @NonNull LinearLayout emptyStateLayout, @NonNull TextView emptyTitle,
      @NonNull RelativeLayout mainContainer, @NonNull NativeAdContainerView nativeContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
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
  public static FragmentTrafficFineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficFineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned view is the new root. Attaching, if
    // asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_traffic_fine_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficFineHelpBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first null lookup, leaving id set to that view's ID for the message
    // below.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      // mainContainer has no lookup because the root is cast directly, so it can never be missing.
      // A root that is not a RelativeLayout throws ClassCastException here, before
      // native_container, progressBar and recyclerView are checked.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.native_container;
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

      // rootView and mainContainer receive the same object.
      return new FragmentTrafficFineHelpBinding((RelativeLayout) rootView, container, emptyDesc,
          emptyStateLayout, emptyTitle, mainContainer, nativeContainer, progressBar, recyclerView);
    }
    // Example: if recyclerView is missing but all the others exist, id equals R.id.recyclerView
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
