/*
 * Inflates the dialog_subs_track_premium layout, with a FrameLayout root, and binds four views in
 * it: the ImageViews bg and button_close and the TextViews text_go_google and text_premium. It
 * uses the same bg and button_close ids as DialogSubsTrackBinding, but each lookup searches only
 * under the root it is given. inflate leads into bind, bind into the private constructor, and
 * getRoot returns the stored root.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class DialogSubsTrackPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView textGoGoogle;

  @NonNull
  public final TextView textPremium;

  private DialogSubsTrackPremiumBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView buttonClose, @NonNull TextView textGoGoogle,
      @NonNull TextView textPremium) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttonClose = buttonClose;
    this.textGoGoogle = textGoGoogle;
    this.textPremium = textPremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubsTrackPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubsTrackPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater only uses parent for layout params. The manual addView
    // below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_subs_track_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubsTrackPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, and a null result breaks out with id still set. For
    // example, if text_go_google is missing, the message names it and text_premium is skipped.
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

      id = R.id.text_go_google;
      TextView textGoGoogle = ViewBindings.findChildViewById(rootView, id);
      if (textGoGoogle == null) {
        break missingId;
      }

      id = R.id.text_premium;
      TextView textPremium = ViewBindings.findChildViewById(rootView, id);
      if (textPremium == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root must be a FrameLayout, or the
      // cast throws.
      return new DialogSubsTrackPremiumBinding((FrameLayout) rootView, bg, buttonClose,
          textGoGoogle, textPremium);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
