/*
 * Binds the views of a check-update layout whose top-level FrameLayout is itself one of the named
 * views. inflate builds the tree and passes its root to bind. bind finds the constraint layout,
 * both icons, the text and an overlay view among the root's descendants, throwing with the first
 * absent ID's name if any is missing. The resulting binding exposes the root twice, through
 * getRoot and through the checkUpdateContainer field.
 */
package com.github.cyvirel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.R;

public final class ViewCheckUpdateBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout checkUpdateConstraintLayout;

  @NonNull
  public final FrameLayout checkUpdateContainer;

  @NonNull
  public final ImageView checkUpdateIconLeft;

  @NonNull
  public final ImageView checkUpdateIconRight;

  @NonNull
  public final TextView checkUpdateText;

  /**
   * Typed only as View, so bind applies no cast and accepts any widget class that has this ID.
   */
  @NonNull
  public final View shimmerOverlay;

  private ViewCheckUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout checkUpdateConstraintLayout,
      @NonNull FrameLayout checkUpdateContainer, @NonNull ImageView checkUpdateIconLeft,
      @NonNull ImageView checkUpdateIconRight, @NonNull TextView checkUpdateText,
      @NonNull View shimmerOverlay) {
    this.rootView = rootView;
    this.checkUpdateConstraintLayout = checkUpdateConstraintLayout;
    this.checkUpdateContainer = checkUpdateContainer;
    this.checkUpdateIconLeft = checkUpdateIconLeft;
    this.checkUpdateIconRight = checkUpdateIconRight;
    this.checkUpdateText = checkUpdateText;
    this.shimmerOverlay = shimmerOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // attaching is done afterward by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_update_constraint_layout;
      ConstraintLayout checkUpdateConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateConstraintLayout == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for, because the
      // child lookup never matches rootView. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout checkUpdateContainer = (FrameLayout) rootView;

      id = R.id.check_update_icon_left;
      ImageView checkUpdateIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateIconLeft == null) {
        break missingId;
      }

      id = R.id.check_update_icon_right;
      ImageView checkUpdateIconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateIconRight == null) {
        break missingId;
      }

      id = R.id.check_update_text;
      TextView checkUpdateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateText == null) {
        break missingId;
      }

      id = R.id.shimmer_overlay;
      View shimmerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOverlay == null) {
        break missingId;
      }

      // The same FrameLayout fills both the rootView and checkUpdateContainer parameters, so
      // getRoot() and checkUpdateContainer refer to one object.
      return new ViewCheckUpdateBinding(checkUpdateContainer, checkUpdateConstraintLayout,
          checkUpdateContainer, checkUpdateIconLeft, checkUpdateIconRight, checkUpdateText,
          shimmerOverlay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
