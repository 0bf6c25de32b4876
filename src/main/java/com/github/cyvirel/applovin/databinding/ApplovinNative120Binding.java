/*
 * Binds the views of the applovin_native_120 layout to typed final fields, so callers reach the
 * icon, attribution, body, call-to-action button, headline, linear container and privacy frame
 * without repeated lookups. Both inflate overloads build the view hierarchy and pass its root to
 * bind. bind is also the entry point for a view inflated elsewhere. Because the constructor is
 * private, bind is the only place an instance is created, and it does so only after every child id
 * resolves.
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

public final class ApplovinNative120Binding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to RelativeLayout, so a root of any
   * other type fails with ClassCastException before this field is set.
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

  private ApplovinNative120Binding(@NonNull RelativeLayout rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adAttribution, @NonNull TextView adBody,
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
  public static ApplovinNative120Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root element's layout params are not resolved against any
    // container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplovinNative120Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the layout's own root rather than the
    // parent. A given parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.applovin_native_120, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation. parent must be non-null whenever attachToParent
      // is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinNative120Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit. Each lookup sets id before searching, so a break leaves
    // id naming the first missing view in the order checked. For example, with both body and
    // headline absent, the body id is reported because it is looked up first.
    missingId: {
      id = R.id.ad_app_icon;
      // The result is typed by the variable it is assigned to, so a view of an unrelated class
      // under this id throws ClassCastException here.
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

      return new ApplovinNative120Binding((RelativeLayout) rootView, adAppIcon, adAttribution,
          adBody, adCallToAction, adHeadline, adLinearLayout, adPrivacyIcon);
    }
    // Converts the numeric id into its full resource name, such as package:id/ad_body, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
