/*
 * Inflates the dialog_watch_rewarded layout, whose root is a FrameLayout, and binds five views in
 * it: the ImageViews bg and image, the ShimmerButtons button_maybe_later and button_watch_ad, and
 * a TextView. Both inflate overloads lead into bind. bind requires every view, then builds the
 * binding with the root. getRoot returns that same root.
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

import com.github.cyvirel.base.component.view.ShimmerButton;
import com.bridatro.maps.gpslocation.apps.R;

public final class DialogWatchRewardedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ShimmerButton buttonMaybeLater;

  @NonNull
  public final ShimmerButton buttonWatchAd;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private DialogWatchRewardedBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull ShimmerButton buttonMaybeLater, @NonNull ShimmerButton buttonWatchAd,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttonMaybeLater = buttonMaybeLater;
    this.buttonWatchAd = buttonWatchAd;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false means parent only provides layout params. The manual addView below
    // then requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_watch_rewarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchRewardedBinding bind(@NonNull View rootView) {
    int id;
    // The checks run bg, button_maybe_later, button_watch_ad, image, text, and id is set before
    // each one. For example, if both image and text are missing, the break after image leaves id
    // on image, and text is never looked up.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.button_maybe_later;
      ShimmerButton buttonMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonMaybeLater == null) {
        break missingId;
      }

      id = R.id.button_watch_ad;
      ShimmerButton buttonWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchAd == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All five views were found. The root is cast to FrameLayout, so any other root type throws
      // ClassCastException.
      return new DialogWatchRewardedBinding((FrameLayout) rootView, bg, buttonMaybeLater,
          buttonWatchAd, image, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
