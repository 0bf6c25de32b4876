/*
 * Binds the fragment_videos_detail layout, whose root is a FrameLayout rather than the
 * RelativeLayout used by the other fragment bindings here. The layout carries a media3 PlayerView
 * and playback views: play and sound ImageButtons, a SeekBar, current and total time texts, a
 * loading ProgressBar, a title, a controls LinearLayout and a RelativeLayout. Both inflate
 * overloads pass the inflated root to bind. Bind resolves all ten children by id and throws an
 * exception naming the first one missing; an instance only holds the references.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentVideosDetailBinding implements ViewBinding {
  /**
   * This is the layout's top-level view; bind obtains it by casting the view it receives, not by
   * an id lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final ImageButton playIcon;

  @NonNull
  public final PlayerView playerView;

  /**
   * Unlike mainContainer in the other bindings, this RelativeLayout is found by id below the root,
   * so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageButton soundButton;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ProgressBar videoLoading;

  @NonNull
  public final SeekBar videoSeekBar;

  private FragmentVideosDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull TextView currentTimeText,
      @NonNull TextView detailTitle, @NonNull ImageButton playIcon, @NonNull PlayerView playerView,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageButton soundButton,
      @NonNull TextView totalTimeText, @NonNull ProgressBar videoLoading,
      @NonNull SeekBar videoSeekBar) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.currentTimeText = currentTimeText;
    this.detailTitle = detailTitle;
    this.playIcon = playIcon;
    this.playerView = playerView;
    this.relativeLayout = relativeLayout;
    this.soundButton = soundButton;
    this.totalTimeText = totalTimeText;
    this.videoLoading = videoLoading;
    this.videoSeekBar = videoSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the FrameLayout root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; adding it to the parent is left to the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.fragment_videos_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each missing view breaks out of this labeled block, so the exception code after it always
    // sees the id of the lookup that failed.
    missingId: {
      id = R.id.controlsContainer;
      LinearLayout controlsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.currentTimeText;
      TextView currentTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageButton playIcon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playerView;
      // A view of another class under playerView throws ClassCastException here, before the null
      // check can report it as missing.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.soundButton;
      ImageButton soundButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.videoLoading;
      ProgressBar videoLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.videoSeekBar;
      SeekBar videoSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // The root is cast, not searched, so the layout's root must be a FrameLayout or this throws
      // ClassCastException after all ten lookups succeed.
      return new FragmentVideosDetailBinding((FrameLayout) rootView, controlsContainer,
          currentTimeText, detailTitle, playIcon, playerView, relativeLayout, soundButton,
          totalTimeText, videoLoading, videoSeekBar);
    }
    // Example: with currentTimeText and videoSeekBar both absent, the second lookup fails first,
    // so the message names currentTimeText and videoSeekBar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
