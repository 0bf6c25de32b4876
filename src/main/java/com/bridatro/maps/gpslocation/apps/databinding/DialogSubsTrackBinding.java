/*
 * Inflates the dialog_subs_track layout, whose root is a FrameLayout, and binds three views in it:
 * two ImageViews and a FrameLayout. The inflate overloads lead into bind, which finds each view by
 * id and builds the binding only when all three are present. getRoot returns the root that was
 * passed to bind.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class DialogSubsTrackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final FrameLayout buttonContinue;

  private DialogSubsTrackBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView buttonClose, @NonNull FrameLayout buttonContinue) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttonClose = buttonClose;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubsTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubsTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params, and attach is false.
    // Adding to the parent happens next, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_subs_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubsTrackBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order bg, button_close, button_continue. id keeps the last id
    // tried, so the exception names the first view that is missing.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_continue;
      FrameLayout buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // The cast assumes the bound root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogSubsTrackBinding((FrameLayout) rootView, bg, buttonClose, buttonContinue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
