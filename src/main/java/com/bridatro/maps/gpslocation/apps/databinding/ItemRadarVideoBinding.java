/*
 * Binds the item_radar_video layout to typed fields: a LinearLayout root with a play icon, a
 * RoundedImageView thumbnail, a ProgressBar and two TextViews. The inflate methods build the tree
 * and delegate to bind. Bind looks up the five ids in field order and stops at the first one not
 * found to report it; otherwise it hands all five views to the private constructor.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.bridatro.maps.gpslocation.apps.R;

public final class ItemRadarVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playIcon;

  /**
   * RoundedImageView comes from an outside library. The layout must use that class under this id,
   * or the cast in bind fails.
   */
  @NonNull
  public final RoundedImageView thumbnailImage;

  @NonNull
  public final ProgressBar thumbnailProgress;

  @NonNull
  public final TextView videoDurationText;

  @NonNull
  public final TextView videoTitleText;

  private ItemRadarVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView playIcon,
      @NonNull RoundedImageView thumbnailImage, @NonNull ProgressBar thumbnailProgress,
      @NonNull TextView videoDurationText, @NonNull TextView videoTitleText) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailProgress = thumbnailProgress;
    this.videoDurationText = videoDurationText;
    this.videoTitleText = videoTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. attachToRoot is always false, so the addView call
    // below is the only place the root is attached.
    View root = inflater.inflate(R.layout.item_radar_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      RoundedImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.thumbnailProgress;
      // Worked case: if playIcon and thumbnailImage are present but thumbnailProgress is missing,
      // the block is left here with id equal to R.id.thumbnailProgress. The two text views are
      // never searched.
      ProgressBar thumbnailProgress = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailProgress == null) {
        break missingId;
      }

      id = R.id.videoDurationText;
      TextView videoDurationText = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationText == null) {
        break missingId;
      }

      id = R.id.videoTitleText;
      TextView videoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      return new ItemRadarVideoBinding((LinearLayout) rootView, playIcon, thumbnailImage,
          thumbnailProgress, videoDurationText, videoTitleText);
    }
    // Runs only after a break; the int id is turned into its resource name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
