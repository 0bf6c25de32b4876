/*
 * Gives typed access to the views of the compact zoom-controls layout. inflate builds that layout
 * and passes its root to bind, which finds every required child by id and hands them to the
 * private constructor. An instance exists only when all children were found; otherwise bind throws
 * before constructing anything.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class IncludeZoomControlsCompactBinding implements ViewBinding {
  /**
   * Same object as zoomControl, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView compass;

  @NonNull
  public final AppCompatImageView myLocation;

  @NonNull
  public final AppCompatImageView settings;

  @NonNull
  public final LinearLayout zoomControl;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  @NonNull
  public final LinearLayout zoomStepper;

  private IncludeZoomControlsCompactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView compass, @NonNull AppCompatImageView myLocation,
      @NonNull AppCompatImageView settings, @NonNull LinearLayout zoomControl,
      @NonNull ImageView zoomIn, @NonNull ImageView zoomOut, @NonNull LinearLayout zoomStepper) {
    this.rootView = rootView;
    this.compass = compass;
    this.myLocation = myLocation;
    this.settings = settings;
    this.zoomControl = zoomControl;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
    this.zoomStepper = zoomStepper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZoomControlsCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeZoomControlsCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back rather than the parent;
    // attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.include_zoom_controls_compact, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeZoomControlsCompactBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out leaves id naming the first missing
    // view in lookup order: compass, my_location, settings, zoom_in, zoom_out, zoom_stepper.
    missingId: {
      id = R.id.compass;
      AppCompatImageView compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.my_location;
      AppCompatImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root layout itself is the zoom control container.
      LinearLayout zoomControl = (LinearLayout) rootView;

      // A root that is not a LinearLayout has already thrown ClassCastException at the cast above,
      // after the three image views were found but before these lookups.
      id = R.id.zoom_in;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoom_stepper;
      LinearLayout zoomStepper = ViewBindings.findChildViewById(rootView, id);
      if (zoomStepper == null) {
        break missingId;
      }

      return new IncludeZoomControlsCompactBinding((LinearLayout) rootView, compass, myLocation,
          settings, zoomControl, zoomIn, zoomOut, zoomStepper);
    }
    // Converts the numeric id into its full resource name for the message, so a missing zoom_in,
    // say, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
