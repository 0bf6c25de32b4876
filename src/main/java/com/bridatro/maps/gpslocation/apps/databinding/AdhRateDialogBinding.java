/*
 * Binds the adh_rate_dialog layout, whose outer LinearLayout holds adhRateCancel, adhRateClose,
 * adhRateNow, a ScaleRatingBar, a title, emojiCovers and an inner view with id root. inflate
 * creates the view tree and passes it to bind. bind looks up the seven children in a fixed order
 * and builds the binding only when all are found; otherwise it throws, naming the first absent
 * one. getRoot gives back the outer view.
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
import com.willy.ratingbar.ScaleRatingBar;

public final class AdhRateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton adhRateCancel;

  @NonNull
  public final ImageView adhRateClose;

  @NonNull
  public final AppCompatButton adhRateNow;

  @NonNull
  public final ScaleRatingBar adhRateRatingbar;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout emojiCovers;

  /**
   * Distinct from rootView: this is the child found by R.id.root inside the inflated layout, not
   * the layout's outer view.
   */
  @NonNull
  public final LinearLayout root;

  private AdhRateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton adhRateCancel, @NonNull ImageView adhRateClose,
      @NonNull AppCompatButton adhRateNow, @NonNull ScaleRatingBar adhRateRatingbar,
      @NonNull TextView dialogTitle, @NonNull LinearLayout emojiCovers,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.adhRateCancel = adhRateCancel;
    this.adhRateClose = adhRateClose;
    this.adhRateNow = adhRateNow;
    this.adhRateRatingbar = adhRateRatingbar;
    this.dialogTitle = dialogTitle;
    this.emojiCovers = emojiCovers;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdhRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the view gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdhRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens below, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adh_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdhRateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still set to that view. For example, if cancel
    // and close are found but adhRateNow is missing, the message ends in id/adh_rate_now and the
    // later views are not looked up.
    missingId: {
      id = R.id.adh_rate_cancel;
      AppCompatButton adhRateCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adhRateCancel == null) {
        break missingId;
      }

      id = R.id.adh_rate_close;
      ImageView adhRateClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adhRateClose == null) {
        break missingId;
      }

      id = R.id.adh_rate_now;
      AppCompatButton adhRateNow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adhRateNow == null) {
        break missingId;
      }

      id = R.id.adh_rate_ratingbar;
      ScaleRatingBar adhRateRatingbar = (ScaleRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (adhRateRatingbar == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.emoji_covers;
      LinearLayout emojiCovers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojiCovers == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new AdhRateDialogBinding((LinearLayout) rootView, adhRateCancel, adhRateClose,
          adhRateNow, adhRateRatingbar, dialogTitle, emojiCovers, root);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
