/*
 * Inflates or binds the fragment_radar_settings layout and holds typed references to three
 * LinearLayouts, two ImageViews and three TextViews, all required. inflate creates the tree and
 * defers to bind, which looks up each view by ID in a fixed order under the root. The first view
 * not found stops the search, and its ID goes into the thrown NullPointerException. getRoot hands
 * back the LinearLayout the whole tree hangs from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

/** A view binding for the fragment_radar_settings layout. */
public final class FragmentRadarSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so binding any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAnimationWarning;

  @NonNull
  public final LinearLayout btnVoiceWarning;

  @NonNull
  public final LinearLayout btnVolume;

  @NonNull
  public final ImageView ivSwitchAnimation;

  @NonNull
  public final ImageView ivSwitchVoice;

  @NonNull
  public final TextView tvAnimationLabel;

  @NonNull
  public final TextView tvVoiceLabel;

  @NonNull
  public final TextView tvVolumeLabel;

  private FragmentRadarSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAnimationWarning, @NonNull LinearLayout btnVoiceWarning,
      @NonNull LinearLayout btnVolume, @NonNull ImageView ivSwitchAnimation,
      @NonNull ImageView ivSwitchVoice, @NonNull TextView tvAnimationLabel,
      @NonNull TextView tvVoiceLabel, @NonNull TextView tvVolumeLabel) {
    this.rootView = rootView;
    this.btnAnimationWarning = btnAnimationWarning;
    this.btnVoiceWarning = btnVoiceWarning;
    this.btnVolume = btnVolume;
    this.ivSwitchAnimation = ivSwitchAnimation;
    this.ivSwitchVoice = ivSwitchVoice;
    this.tvAnimationLabel = tvAnimationLabel;
    this.tvVoiceLabel = tvVoiceLabel;
    this.tvVolumeLabel = tvVolumeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The parent, when given, only supplies
    // layout parameters, and the manual addView below throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_radar_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, while id
    // still holds the ID that was being searched for.
    missingId: {
      id = R.id.btnAnimationWarning;
      // The null test does not guard the cast: a view with this ID but of another type throws
      // ClassCastException instead of reaching the missing-ID path.
      LinearLayout btnAnimationWarning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAnimationWarning == null) {
        break missingId;
      }

      id = R.id.btnVoiceWarning;
      LinearLayout btnVoiceWarning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceWarning == null) {
        break missingId;
      }

      id = R.id.btnVolume;
      LinearLayout btnVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnVolume == null) {
        break missingId;
      }

      id = R.id.ivSwitchAnimation;
      ImageView ivSwitchAnimation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAnimation == null) {
        break missingId;
      }

      id = R.id.ivSwitchVoice;
      ImageView ivSwitchVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchVoice == null) {
        break missingId;
      }

      id = R.id.tvAnimationLabel;
      TextView tvAnimationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnimationLabel == null) {
        break missingId;
      }

      id = R.id.tvVoiceLabel;
      TextView tvVoiceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLabel == null) {
        break missingId;
      }

      id = R.id.tvVolumeLabel;
      TextView tvVolumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new FragmentRadarSettingsBinding((LinearLayout) rootView, btnAnimationWarning,
          btnVoiceWarning, btnVolume, ivSwitchAnimation, ivSwitchVoice, tvAnimationLabel,
          tvVoiceLabel, tvVolumeLabel);
    }
    // Example: if btnVolume is absent, id still equals R.id.btnVolume here, and getResourceName
    // turns it into the full package:id/btnVolume name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
