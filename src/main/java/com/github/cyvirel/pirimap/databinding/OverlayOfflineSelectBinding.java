/*
 * Callers get an instance either from one of the inflate overloads or by passing an already
 * inflated FrameLayout root to bind, and the inflate paths always finish in bind. bind resolves
 * the twelve children one at a time in a fixed order and constructs the binding only when all of
 * them are found. Anyone holding an instance can therefore use every field without a null check.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Overlay for selecting an area for offline use.
 * Provides an instruction card, an action bar with Cancel + Download,
 * download progress views and a selection rectangle guide.
 */
public final class OverlayOfflineSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * dimBottom and dimTop are typed as plain View, so any view class under those ids satisfies
   * bind.
   */
  @NonNull
  public final View dimBottom;

  @NonNull
  public final View dimTop;

  @NonNull
  public final LinearLayout offlineActionBar;

  @NonNull
  public final TextView offlineCancelBtn;

  @NonNull
  public final TextView offlineDownloadBtn;

  @NonNull
  public final TextView offlineDownloadPercent;

  /**
   * Because this is typed as LinearProgressIndicator, bind throws ClassCastException if the layout
   * puts a different view class under offline_download_progress.
   */
  @NonNull
  public final LinearProgressIndicator offlineDownloadProgress;

  @NonNull
  public final LinearLayout offlineDownloadProgressContainer;

  @NonNull
  public final TextView offlineDownloadStatus;

  @NonNull
  public final LinearLayout offlineInstructionCard;

  @NonNull
  public final TextView offlineSelectHint;

  @NonNull
  public final View selectionFrame;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private OverlayOfflineSelectBinding(@NonNull FrameLayout rootView, @NonNull View dimBottom,
      @NonNull View dimTop, @NonNull LinearLayout offlineActionBar,
      @NonNull TextView offlineCancelBtn, @NonNull TextView offlineDownloadBtn,
      @NonNull TextView offlineDownloadPercent,
      @NonNull LinearProgressIndicator offlineDownloadProgress,
      @NonNull LinearLayout offlineDownloadProgressContainer,
      @NonNull TextView offlineDownloadStatus, @NonNull LinearLayout offlineInstructionCard,
      @NonNull TextView offlineSelectHint, @NonNull View selectionFrame) {
    this.rootView = rootView;
    this.dimBottom = dimBottom;
    this.dimTop = dimTop;
    this.offlineActionBar = offlineActionBar;
    this.offlineCancelBtn = offlineCancelBtn;
    this.offlineDownloadBtn = offlineDownloadBtn;
    this.offlineDownloadPercent = offlineDownloadPercent;
    this.offlineDownloadProgress = offlineDownloadProgress;
    this.offlineDownloadProgressContainer = offlineDownloadProgressContainer;
    this.offlineDownloadStatus = offlineDownloadStatus;
    this.offlineInstructionCard = offlineInstructionCard;
    this.offlineSelectHint = offlineSelectHint;
    this.selectionFrame = selectionFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayOfflineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayOfflineSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; the conditional addView does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.overlay_offline_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayOfflineSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and is not changed after a success, so whichever break
    // fires leaves id on the absent child. If both offline_cancel_btn and selection_frame were
    // absent, the message would name offline_cancel_btn, because it is checked earlier.
    missingId: {
      id = R.id.dim_bottom;
      View dimBottom = ViewBindings.findChildViewById(rootView, id);
      if (dimBottom == null) {
        break missingId;
      }

      id = R.id.dim_top;
      View dimTop = ViewBindings.findChildViewById(rootView, id);
      if (dimTop == null) {
        break missingId;
      }

      id = R.id.offline_action_bar;
      LinearLayout offlineActionBar = ViewBindings.findChildViewById(rootView, id);
      if (offlineActionBar == null) {
        break missingId;
      }

      id = R.id.offline_cancel_btn;
      TextView offlineCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineCancelBtn == null) {
        break missingId;
      }

      id = R.id.offline_download_btn;
      TextView offlineDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadBtn == null) {
        break missingId;
      }

      id = R.id.offline_download_percent;
      TextView offlineDownloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadPercent == null) {
        break missingId;
      }

      id = R.id.offline_download_progress;
      LinearProgressIndicator offlineDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadProgress == null) {
        break missingId;
      }

      id = R.id.offline_download_progress_container;
      LinearLayout offlineDownloadProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadProgressContainer == null) {
        break missingId;
      }

      id = R.id.offline_download_status;
      TextView offlineDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadStatus == null) {
        break missingId;
      }

      id = R.id.offline_instruction_card;
      LinearLayout offlineInstructionCard = ViewBindings.findChildViewById(rootView, id);
      if (offlineInstructionCard == null) {
        break missingId;
      }

      id = R.id.offline_select_hint;
      TextView offlineSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (offlineSelectHint == null) {
        break missingId;
      }

      id = R.id.selection_frame;
      View selectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectionFrame == null) {
        break missingId;
      }

      // Construction happens only once all twelve views are found, and the cast requires the bound
      // root to be a FrameLayout.
      return new OverlayOfflineSelectBinding((FrameLayout) rootView, dimBottom, dimTop,
          offlineActionBar, offlineCancelBtn, offlineDownloadBtn, offlineDownloadPercent,
          offlineDownloadProgress, offlineDownloadProgressContainer, offlineDownloadStatus,
          offlineInstructionCard, offlineSelectHint, selectionFrame);
    }
    // getResourceName turns the numeric id back into its full resource name, so the exception text
    // identifies the layout child directly.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
