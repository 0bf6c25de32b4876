/*
 * Holds typed references to the compass, my_location and settings image views, the zoom in and
 * zoom out images, and a zoom_stepper layout, built from R.layout.include_zoom_controls. The
 * inflate overloads create the tree and hand its root to bind. bind finds six children by id,
 * reuses the root as zoomControl and builds the object. If a child is missing, bind throws a
 * NullPointerException naming its id.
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

public final class IncludeZoomControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView compass;

  @NonNull
  public final AppCompatImageView myLocation;

  @NonNull
  public final AppCompatImageView settings;

  /**
   * Same object as rootView: bind assigns the root here instead of looking up a child, so this
   * field holds the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout zoomControl;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  @NonNull
  public final LinearLayout zoomStepper;

  private IncludeZoomControlsBinding(@NonNull LinearLayout rootView,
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
  public static IncludeZoomControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // caller must supply them when attaching.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflating with attachToRoot false.
   */
  @NonNull
  public static IncludeZoomControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_zoom_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child types must match the casts; a mismatch throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static IncludeZoomControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.compass;
      AppCompatImageView compass = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.my_location;
      AppCompatImageView myLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageView settings = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // No lookup and no change to id, since the root is this view itself; a root that is not a
      // LinearLayout stops bind here with ClassCastException.
      LinearLayout zoomControl = (LinearLayout) rootView;

      id = R.id.zoom_in;
      // findChildViewById searches only below the root and returns null when no descendant has the
      // id.
      ImageView zoomIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageView zoomOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoom_stepper;
      LinearLayout zoomStepper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (zoomStepper == null) {
        break missingId;
      }

      return new IncludeZoomControlsBinding((LinearLayout) rootView, compass, myLocation, settings,
          zoomControl, zoomIn, zoomOut, zoomStepper);
    }
    // Example: if zoom_out is absent, compass, my_location, settings and zoom_in are found, and id
    // is R.id.zoom_out at the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
