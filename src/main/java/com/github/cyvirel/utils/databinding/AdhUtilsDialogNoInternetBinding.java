/*
 * Inflates or wraps the no-internet dialog layout and exposes its close button, retry text, icon
 * and description as typed fields. inflate creates the view tree and hands it to bind. bind looks
 * up each child by ID, in field order, and builds the binding only when all four exist; otherwise
 * it throws, naming the first missing ID.
 */
package com.github.cyvirel.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.utils.R;

public final class AdhUtilsDialogNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  private AdhUtilsDialogNoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView btnRetry, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdhUtilsDialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdhUtilsDialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below attaches the root only on
    // request. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.adh_utils_dialog_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdhUtilsDialogNoInternetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding that child's ID, so the
    // throw below can name it. For example, if btnRetry is absent, the message ends with the
    // resource name of R.id.btnRetry, and ivIcon and tvDescription are never searched.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById returns a generic type, so a view under this ID that is not an
      // ImageButton throws ClassCastException here instead of breaking out.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type fails with
      // ClassCastException.
      return new AdhUtilsDialogNoInternetBinding((LinearLayout) rootView, btnClose, btnRetry,
          ivIcon, tvDescription);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
