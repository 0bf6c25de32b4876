/*
 * Maps the applovin_native_180 layout onto typed fields: app icon, attribution, body,
 * call-to-action button, headline, the adImage frame, the privacy frame and the topPart row.
 * Callers either inflate through one of the two inflate methods, which both end in bind, or pass
 * an already inflated root straight to bind. bind checks eight child ids in a fixed order and
 * creates an instance only once all of them resolve, since the constructor is private.
 */
package com.github.cyvirel.applovin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.applovin.R;
import com.google.android.material.button.MaterialButton;

public final class ApplovinNative180Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final MaterialButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Looked up under R.id.ad_image as a FrameLayout. A view of an unrelated class with that id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout adImage;

  @NonNull
  public final FrameLayout adPrivacyIcon;

  @NonNull
  public final LinearLayout topPart;

  private ApplovinNative180Binding(@NonNull RelativeLayout rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull MaterialButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull FrameLayout adImage, @NonNull FrameLayout adPrivacyIcon,
      @NonNull LinearLayout topPart) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adPrivacyIcon = adPrivacyIcon;
    this.topPart = topPart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplovinNative180Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent. The result is not attached anywhere and carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplovinNative180Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params, and attachment is left false. This keeps
    // the return value the inflated root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.applovin_native_180, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. A null parent with attachToParent true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinNative180Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still holding the view that was not found. The code after
    // the block turns that id into the error.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_image;
      FrameLayout adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_privacy_icon;
      FrameLayout adPrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (adPrivacyIcon == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when the seven views before it were all found.
      id = R.id.topPart;
      LinearLayout topPart = ViewBindings.findChildViewById(rootView, id);
      if (topPart == null) {
        break missingId;
      }

      return new ApplovinNative180Binding((RelativeLayout) rootView, adAppIcon, adAttribution,
          adBody, adCallToAction, adHeadline, adImage, adPrivacyIcon, topPart);
    }
    // getResourceName yields a name such as package:id/topPart instead of the raw integer, which
    // keeps the failure message useful.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
