/*
 * Inflates the dialog_save layout and holds typed references to five views inside it: two TextView
 * buttons, a NativeAdContainerView, an EditText and a title TextView. Both inflate overloads end
 * in bind. bind looks up each view by id under the root, then passes the views and the root, cast
 * to RelativeLayout, to the private constructor. getRoot hands back that same root. All references
 * are final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class DialogSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogButtonLeft;

  @NonNull
  public final TextView dialogButtonRight;

  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final EditText tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogSaveBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogButtonLeft,
      @NonNull TextView dialogButtonRight, @NonNull NativeAdContainerView nativeContainer,
      @NonNull EditText tvDesc, @NonNull TextView tvTitle) {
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
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent only to build layout
    // params. Attaching is done by hand below, so attachToParent true needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break leaves id naming the first missing view.
    // For example, if tvDesc is absent, the message ends in id/tvDesc and tvTitle is never
    // checked.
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

      id = R.id.tvDesc;
      EditText tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSaveBinding((RelativeLayout) rootView, dialogButtonLeft, dialogButtonRight,
          nativeContainer, tvDesc, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
