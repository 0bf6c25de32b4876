/*
 * Holds typed references to the seven views of the applovin_native_banner layout, found under its
 * RelativeLayout root, so an ad can be filled in through fields instead of findViewById calls.
 * inflate creates the hierarchy and always routes it through bind. bind looks up the icon,
 * attribution, body, call-to-action button, headline, linear container and privacy frame in that
 * order, and stops at the first one that is absent. The fields are final and set once, in the
 * private constructor.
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

public final class ApplovinNativeBannerBinding implements ViewBinding {
  /**
   * Only bind sets this, after casting the passed view. A root that is not a RelativeLayout never
   * reaches the constructor.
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

  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final FrameLayout adPrivacyIcon;

  private ApplovinNativeBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull MaterialButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull LinearLayout adLinearLayout, @NonNull FrameLayout adPrivacyIcon) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLinearLayout = adLinearLayout;
    this.adPrivacyIcon = adPrivacyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplovinNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplovinNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching is requested, so the inflater
    // returns the banner root itself for bind to search.
    View root = inflater.inflate(R.layout.applovin_native_banner, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same placement as attachToRoot would, but a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinNativeBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so leaving this block early reports the first
    // view missing in lookup order rather than every missing one.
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
      // The assignment types the lookup result, so a plain view or another widget class under this
      // id fails with ClassCastException instead of returning null.
      MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_linearLayout;
      LinearLayout adLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLinearLayout == null) {
        break missingId;
      }

      id = R.id.ad_privacy_icon;
      FrameLayout adPrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (adPrivacyIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ApplovinNativeBannerBinding((RelativeLayout) rootView, adAppIcon, adAttribution,
          adBody, adCallToAction, adHeadline, adLinearLayout, adPrivacyIcon);
    }
    // The id left over from the failed lookup becomes a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
