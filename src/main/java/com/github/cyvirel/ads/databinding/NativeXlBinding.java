/*
 * Binds the views of the native_xl layout, whose root is a RelativeLayout, to nine typed fields so
 * callers can reach each view without their own lookups. Both inflate overloads go through the
 * three-argument one, which inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each required child by ID in a fixed order. The first one it cannot
 * find stops the lookup and turns into a NullPointerException that names the missing resource.
 */
package com.github.cyvirel.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.R;

public final class NativeXlBinding implements ViewBinding {
  /**
   * Holds the inflated layout root, cast rather than looked up, and returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ad;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView adPrivacyIcon;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * A ConstraintLayout found among the children by ID, so it is a different view from the
   * RelativeLayout root.
   */
  @NonNull
  public final ConstraintLayout nativeRoot;

  private NativeXlBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adImage, @NonNull ImageView adPrivacyIcon,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout nativeRoot) {
    this.rootView = rootView;
    this.ad = ad;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adPrivacyIcon = adPrivacyIcon;
    this.mainLayout = mainLayout;
    this.nativeRoot = nativeRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeXlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to create layout params for the root view, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeXlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so this call returns the inflated root
    // rather than the parent, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.native_xl, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeXlBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so that after a failed lookup the code after the
    // block can name the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The constructor
    // is reached only when all nine views were found.
    missingId: {
      id = R.id.ad;
      TextView ad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_privacy_icon;
      ImageView adPrivacyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.native_root;
      ConstraintLayout nativeRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeRoot == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new NativeXlBinding((RelativeLayout) rootView, ad, adAppIcon, adBody, adCallToAction,
          adHeadline, adImage, adPrivacyIcon, mainLayout, nativeRoot);
    }
    // Turns the failing ID into its full resource name in package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
