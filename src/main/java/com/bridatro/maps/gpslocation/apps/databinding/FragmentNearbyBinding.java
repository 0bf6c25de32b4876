/*
 * Binds the nearby-places screen. inflate builds R.layout.fragment_nearby, and bind fills nine
 * public fields, eight of them by id lookups under the RelativeLayout root. The ninth,
 * mainContainer, is the root itself, so mainContainer and getRoot() return the same object. Any
 * failed lookup ends in a NullPointerException that names the first missing id.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentLocationTextView;

  /**
   * The same object as rootView; no lookup backs it, so bind can never report it as missing.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Typed only as View, so a caller needs a cast to use anything widget-specific.
   */
  @NonNull
  public final View view;

  private FragmentNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentLocationTextView, @NonNull RelativeLayout mainContainer,
      @NonNull NativeAdContainerView nativeContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchContainer,
      @NonNull EditText searchEditText, @NonNull ImageView searchIcon, @NonNull View view) {
    this.rootView = rootView;
    this.currentLocationTextView = currentLocationTextView;
    this.mainContainer = mainContainer;
    this.nativeContainer = nativeContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout params; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup assigns id first, so a break leaves the failing id for the message. The fixed
    // order means only the earliest absent view is named.
    missingId: {
      id = R.id.currentLocationTextView;
      TextView currentLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTextView == null) {
        break missingId;
      }

      // The root itself fills mainContainer, so this step is a cast rather than a search and
      // cannot break out of the block. A root that is not a RelativeLayout throws
      // ClassCastException here, before native_container is checked.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.native_container;
      NativeAdContainerView nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This cast repeats the one made for mainContainer, so by this point it cannot fail.
      return new FragmentNearbyBinding((RelativeLayout) rootView, currentLocationTextView,
          mainContainer, nativeContainer, progressBar, recyclerView, searchContainer, searchEditText,
          searchIcon, view);
    }
    // Only a break reaches this point; getResourceName converts the failing id into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
