/*
 * Inflates the dialog_volume layout, with a RelativeLayout root, and binds six views in it: two
 * TextView buttons, a NativeAdContainerView, a SeekBar and the tvDesc and tvTitle TextViews.
 * Control runs from either inflate overload into bind, which finds all six by id and passes them
 * with the root to the private constructor. getRoot returns that root.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class DialogVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogButtonLeft;

  @NonNull
  public final TextView dialogButtonRight;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogButtonLeft, @NonNull TextView dialogButtonRight,
      @NonNull NativeAdContainerView nativeContainer, @NonNull SeekBar sbVolume,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.nativeContainer = nativeContainer;
    this.sbVolume = sbVolume;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent to build layout params. The addView that
    // follows runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the exception below can name whichever view was missing
    // first. Checking stops at that view.
    missingId: {
      id = R.id.dialog_button_left;
      TextView dialogButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      TextView dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      id = R.id.native_container;
      NativeAdContainerView nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      // sbVolume is the only SeekBar in this binding. If it is absent, the break leaves id on
      // sbVolume, and tvDesc and tvTitle are not checked.
      id = R.id.sbVolume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. A root that is not a RelativeLayout
      // makes the cast throw.
      return new DialogVolumeBinding((RelativeLayout) rootView, dialogButtonLeft, dialogButtonRight,
          nativeContainer, sbVolume, tvDesc, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
