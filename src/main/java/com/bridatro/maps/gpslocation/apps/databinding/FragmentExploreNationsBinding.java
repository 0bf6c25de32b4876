/*
 * Binds the views of the fragment_explore_nations layout to typed final fields, so callers can use
 * them without doing their own lookups. Callers either use one of the two inflate methods or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every required child in
 * a fixed order. It then either builds the binding or throws, naming the first view it could not
 * find. The instance holds only view references, each set once in the private constructor.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentExploreNationsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. In this class it is the same object as
   * mainContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView countriesRecyclerView;

  @NonNull
  public final LinearLayout emptySearchResultsLayout;

  @NonNull
  public final LinearLayout emptyStateLayout;

  /**
   * Not found by a child lookup: bind fills it by casting the root itself, so it always refers to
   * the same view as rootView.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final ProgressBar paginationProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ProgressBar searchProgressBar;

  private FragmentExploreNationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView countriesRecyclerView,
      @NonNull LinearLayout emptySearchResultsLayout, @NonNull LinearLayout emptyStateLayout,
      @NonNull RelativeLayout mainContainer, @NonNull NativeAdContainerView nativeContainer,
      @NonNull ProgressBar paginationProgressBar, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout searchContainer, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon, @NonNull ProgressBar searchProgressBar) {
    this.rootView = rootView;
    this.countriesRecyclerView = countriesRecyclerView;
    this.emptySearchResultsLayout = emptySearchResultsLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.mainContainer = mainContainer;
    this.nativeContainer = nativeContainer;
    this.paginationProgressBar = paginationProgressBar;
    this.progressBar = progressBar;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchProgressBar = searchProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreNationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreNationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, and false
    // stops it from attaching the view. Attaching happens only in the explicit addView step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_explore_nations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreNationsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null check below breaks out of it on a missing view. That skips the
    // constructor and falls through to the exception, with id still set to the view that failed.
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the failing view.
      // Lookups stop at the first missing view, so when several are absent only the earliest in
      // this order is reported.
      id = R.id.countriesRecyclerView;
      // findChildViewById searches only the root's children, not the root itself. The cast throws
      // ClassCastException if a view of another type carries this id.
      RecyclerView countriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (countriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptySearchResultsLayout;
      LinearLayout emptySearchResultsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResultsLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // The root is used directly because a child search would never match the root's own id. A
      // root that is not a RelativeLayout fails this cast.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      // The resource id is written in snake case, while the field uses camelCase.
      id = R.id.native_container;
      NativeAdContainerView nativeContainer = (NativeAdContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.paginationProgressBar;
      ProgressBar paginationProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (paginationProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      ProgressBar searchProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      return new FragmentExploreNationsBinding((RelativeLayout) rootView, countriesRecyclerView,
          emptySearchResultsLayout, emptyStateLayout, mainContainer, nativeContainer,
          paginationProgressBar, progressBar, searchContainer, searchEditText, searchIcon,
          searchProgressBar);
    }
    // Example: if every lookup through searchContainer succeeds but searchEditText is absent, id
    // holds R.id.searchEditText here. The message then ends with its full resource name, in the
    // form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
