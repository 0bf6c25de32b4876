/*
 * Binds the adh_store_dialog layout, whose outer LinearLayout contains adhStoreCancel,
 * adhStoreClose, adhStoreSummit, a title, an ImageView and an inner LinearLayout with id root.
 * inflate builds the tree and calls bind. bind finds the six children in declaration order and
 * returns a binding only if none is missing; otherwise it throws with the missing view's resource
 * name.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class AdhStoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton adhStoreCancel;

  @NonNull
  public final ImageView adhStoreClose;

  @NonNull
  public final AppCompatButton adhStoreSummit;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageView;

  /**
   * The child with R.id.root, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  private AdhStoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton adhStoreCancel, @NonNull ImageView adhStoreClose,
      @NonNull AppCompatButton adhStoreSummit, @NonNull TextView dialogTitle,
      @NonNull ImageView imageView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.adhStoreCancel = adhStoreCancel;
    this.adhStoreClose = adhStoreClose;
    this.adhStoreSummit = adhStoreSummit;
    this.dialogTitle = dialogTitle;
    this.imageView = imageView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdhStoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdhStoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater use its layout params without
    // adding the view. The addView below does the adding when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adh_store_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdhStoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on the break it still names the view that failed.
    // With dialog_title absent, the message ends in id/dialog_title and imageView and root are
    // never searched.
    missingId: {
      id = R.id.adh_store_cancel;
      AppCompatButton adhStoreCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adhStoreCancel == null) {
        break missingId;
      }

      id = R.id.adh_store_close;
      ImageView adhStoreClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adhStoreClose == null) {
        break missingId;
      }

      id = R.id.adh_store_summit;
      AppCompatButton adhStoreSummit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adhStoreSummit == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new AdhStoreDialogBinding((LinearLayout) rootView, adhStoreCancel, adhStoreClose,
          adhStoreSummit, dialogTitle, imageView, root);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
