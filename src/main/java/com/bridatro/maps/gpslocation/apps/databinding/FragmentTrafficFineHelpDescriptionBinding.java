/*
 * Binds the fragment_traffic_fine_help_description layout. It exposes a RelativeLayout named
 * container, a TextView, an ImageView, a ScrollView, two ImageButtons and the RelativeLayout root,
 * which appears both as rootView and as mainContainer. inflate builds the tree and defers to bind,
 * which resolves six children by ID in order and throws a NullPointerException with the first
 * missing ID's resource name. The ID container is cast to a LinearLayout in
 * FragmentTrafficFineHelpBinding, so each binding must be given the root of its own layout or the
 * casts fail.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

/** A view binding for the fragment_traffic_fine_help_description layout. */
public final class FragmentTrafficFineHelpDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * The root layout itself.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * Framework ScrollView; the layout element with ID scrollView must match for bind's cast.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageButton zoomInButton;

  @NonNull
  public final ImageButton zoomOutButton;

  private FragmentTrafficFineHelpDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView description,
      @NonNull ImageView image, @NonNull RelativeLayout mainContainer,
      @NonNull ScrollView scrollView, @NonNull ImageButton zoomInButton,
      @NonNull ImageButton zoomOutButton) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.image = image;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficFineHelpDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficFineHelpDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to the addView call below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_traffic_fine_help_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficFineHelpDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself is used instead of a lookup, so this step cannot break out of the block.
      // It throws ClassCastException if the root is not a RelativeLayout, before the three
      // remaining lookups run.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.zoomInButton;
      ImageButton zoomInButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.zoomOutButton;
      ImageButton zoomOutButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      // Reached only when container, description, image, scrollView and both zoom buttons were all
      // found.
      return new FragmentTrafficFineHelpDescriptionBinding((RelativeLayout) rootView, container,
          description, image, mainContainer, scrollView, zoomInButton, zoomOutButton);
    }
    // Example: with zoomOutButton absent, id is R.id.zoomOutButton and the thrown message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
