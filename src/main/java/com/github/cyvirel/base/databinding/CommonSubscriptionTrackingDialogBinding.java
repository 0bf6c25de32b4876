/*
 * Binds the common_subscription_tracking_dialog layout, rooted at a LinearLayout, to typed fields.
 * These cover an app name, a continue button, a close image, four description texts, and
 * containers for the header, the whole dialog, a premium section and a no-premium section with its
 * own description. inflate builds the tree and hands it to bind. bind resolves twelve child IDs
 * one after another and throws NullPointerException naming the first missing one. The root is kept
 * only as the getRoot value, with no separate public field.
 */
package com.github.cyvirel.base.databinding;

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

import com.github.cyvirel.base.R;

public final class CommonSubscriptionTrackingDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields, it is not looked up by ID; it is the view passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionText1;

  @NonNull
  public final TextView descriptionText2;

  @NonNull
  public final TextView descriptionText3;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView noPremiumDescriptionText;

  /**
   * Both noPremiumDialog and premiumDialog are required, so bind fails unless the layout contains
   * both sections.
   */
  @NonNull
  public final LinearLayout noPremiumDialog;

  @NonNull
  public final LinearLayout premiumDialog;

  private CommonSubscriptionTrackingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appName, @NonNull AppCompatButton buttonContinue,
      @NonNull ImageView closeButton, @NonNull TextView descriptionText,
      @NonNull TextView descriptionText1, @NonNull TextView descriptionText2,
      @NonNull TextView descriptionText3, @NonNull LinearLayout dialogContainer,
      @NonNull LinearLayout headerLayout, @NonNull TextView noPremiumDescriptionText,
      @NonNull LinearLayout noPremiumDialog, @NonNull LinearLayout premiumDialog) {
    this.rootView = rootView;
    this.appName = appName;
    this.buttonContinue = buttonContinue;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.descriptionText1 = descriptionText1;
    this.descriptionText2 = descriptionText2;
    this.descriptionText3 = descriptionText3;
    this.dialogContainer = dialogContainer;
    this.headerLayout = headerLayout;
    this.noPremiumDescriptionText = noPremiumDescriptionText;
    this.noPremiumDialog = noPremiumDialog;
    this.premiumDialog = premiumDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSubscriptionTrackingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the root is added with addView
   * afterwards, which needs parent to be non-null.
   */
  @NonNull
  public static CommonSubscriptionTrackingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_subscription_tracking_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSubscriptionTrackingDialogBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so after a break the code below can report which view
    // was missing.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.button_continue;
      // The cast expects an AppCompatButton. A view with this ID but of another type throws
      // ClassCastException rather than the missing-view error.
      AppCompatButton buttonContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The three numbered description texts are checked in the order 1, 2, 3, after the
      // unnumbered one. A layout lacking only description_text_2 therefore stops at that lookup
      // and reports that name.
      id = R.id.description_text_1;
      TextView descriptionText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText1 == null) {
        break missingId;
      }

      id = R.id.description_text_2;
      TextView descriptionText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText2 == null) {
        break missingId;
      }

      id = R.id.description_text_3;
      TextView descriptionText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText3 == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.no_premium_description_text;
      TextView noPremiumDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noPremiumDescriptionText == null) {
        break missingId;
      }

      id = R.id.no_premium_dialog;
      LinearLayout noPremiumDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPremiumDialog == null) {
        break missingId;
      }

      // premium_dialog is the last check, so reaching the constructor means all twelve views were
      // found.
      id = R.id.premium_dialog;
      LinearLayout premiumDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumDialog == null) {
        break missingId;
      }

      // The root is cast, not searched, so rootView must be a LinearLayout.
      return new CommonSubscriptionTrackingDialogBinding((LinearLayout) rootView, appName,
          buttonContinue, closeButton, descriptionText, descriptionText1, descriptionText2,
          descriptionText3, dialogContainer, headerLayout, noPremiumDescriptionText,
          noPremiumDialog, premiumDialog);
    }
    // Resolves the failed ID to its resource name. For example, if header_layout is missing, bind
    // throws with the message Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
