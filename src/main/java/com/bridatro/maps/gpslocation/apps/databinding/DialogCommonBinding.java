/*
 * Binds the dialog_common layout, whose RelativeLayout root holds four TextViews and a
 * NativeAdContainerView, each exposed as a public final field. inflate feeds bind, which finds the
 * five children by id in order and throws a NullPointerException naming the first missing one, so
 * any returned binding has every field set.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogButtonLeft;

  @NonNull
  public final TextView dialogButtonRight;

  /**
   * bind casts the found view to the ad library's container class, so the layout must declare that
   * class or a subclass under this id.
   */
  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogButtonLeft, @NonNull TextView dialogButtonRight,
      @NonNull NativeAdContainerView nativeContainer, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.nativeContainer = nativeContainer;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; attaching is done by addView below, before
    // bind runs.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id left in "id" for the error report.
    int id;
    // With several views missing, only the first in this order is named: left button, right
    // button, ad container, description, title.
    missingId: {
      id = R.id.dialog_button_left;
      TextView dialogButtonLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      TextView dialogButtonRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      id = R.id.native_container;
      NativeAdContainerView nativeContainer = (NativeAdContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all five lookups, so a root of another class throws
      // ClassCastException only once every child was found.
      return new DialogCommonBinding((RelativeLayout) rootView, dialogButtonLeft,
          dialogButtonRight, nativeContainer, tvDesc, tvTitle);
    }
    // Example: if native_container is absent, id still holds R.id.native_container after both
    // button lookups succeed, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
