/*
 * Connects the fragment_settings layout to code by exposing fifteen required views under a
 * RelativeLayout root: eight LinearLayouts, two TextViews, two plain Views, a RoundedImageView, an
 * EditText and a NestedScrollView. inflate produces the tree and passes it to bind, which checks
 * each ID in declaration order. bind either returns a fully populated binding or throws, naming
 * the first absent view. Fields are final and set once in the private constructor, so a binding
 * keeps pointing at the tree it was bound to.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.bridatro.maps.gpslocation.apps.R;

/** A view binding for the fragment_settings layout. */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appProfileContainer;

  @NonNull
  public final LinearLayout appSettingAdChoicesLayout;

  @NonNull
  public final LinearLayout appSettingCheckUpdatesButton;

  @NonNull
  public final LinearLayout appSettingLicenseLayout;

  @NonNull
  public final LinearLayout appSettingRateLayout;

  @NonNull
  public final LinearLayout appSettingShareLayout;

  @NonNull
  public final LinearLayout appSettingSubsTracking;

  @NonNull
  public final TextView appSettingTextview;

  @NonNull
  public final TextView appSettingVersion;

  /**
   * Typed as RoundedImageView, so the view with this ID in the layout must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final RoundedImageView appSplashImageView;

  /**
   * Typed as EditText; bind casts the found view, so a plain TextView with this ID would throw
   * ClassCastException.
   */
  @NonNull
  public final EditText inputName;

  /**
   * Declared as a plain View, so any widget type carrying this ID is accepted.
   */
  @NonNull
  public final View settingsDividerBottom;

  @NonNull
  public final View settingsDividerTop;

  @NonNull
  public final LinearLayout settingsScrollContainer;

  /**
   * This is the androidx NestedScrollView, not the framework ScrollView; the layout element must
   * match for the cast in bind.
   */
  @NonNull
  public final NestedScrollView settingsScrollView;

  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appProfileContainer,
      @NonNull LinearLayout appSettingAdChoicesLayout,
      @NonNull LinearLayout appSettingCheckUpdatesButton,
      @NonNull LinearLayout appSettingLicenseLayout,
      @NonNull LinearLayout appSettingRateLayout, @NonNull LinearLayout appSettingShareLayout,
      @NonNull LinearLayout appSettingSubsTracking, @NonNull TextView appSettingTextview,
      @NonNull TextView appSettingVersion, @NonNull RoundedImageView appSplashImageView,
      @NonNull EditText inputName, @NonNull View settingsDividerBottom,
      @NonNull View settingsDividerTop, @NonNull LinearLayout settingsScrollContainer,
      @NonNull NestedScrollView settingsScrollView) {
    this.rootView = rootView;
    this.appProfileContainer = appProfileContainer;
    this.appSettingAdChoicesLayout = appSettingAdChoicesLayout;
    this.appSettingCheckUpdatesButton = appSettingCheckUpdatesButton;
    this.appSettingLicenseLayout = appSettingLicenseLayout;
    this.appSettingRateLayout = appSettingRateLayout;
    this.appSettingShareLayout = appSettingShareLayout;
    this.appSettingSubsTracking = appSettingSubsTracking;
    this.appSettingTextview = appSettingTextview;
    this.appSettingVersion = appSettingVersion;
    this.appSplashImageView = appSplashImageView;
    this.inputName = inputName;
    this.settingsDividerBottom = settingsDividerBottom;
    this.settingsDividerTop = settingsDividerTop;
    this.settingsScrollContainer = settingsScrollContainer;
    this.settingsScrollView = settingsScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always declined here and done by addView below, so bind receives the new root
    // itself rather than the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The label marks where a failed lookup escapes to. The local String declared after the block
    // reuses the same name, which Java allows because labels and variables live in separate
    // namespaces.
    missingId: {
      id = R.id.app_profile_container;
      // The order of these checks decides which ID is reported when several are missing: with both
      // app_setting_rate_layout and input_name absent, only the rate layout is named.
      LinearLayout appProfileContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appProfileContainer == null) {
        break missingId;
      }

      id = R.id.app_setting_ad_choices_layout;
      LinearLayout appSettingAdChoicesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingAdChoicesLayout == null) {
        break missingId;
      }

      id = R.id.app_setting_check_updates_button;
      LinearLayout appSettingCheckUpdatesButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingCheckUpdatesButton == null) {
        break missingId;
      }

      id = R.id.app_setting_license_layout;
      LinearLayout appSettingLicenseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingLicenseLayout == null) {
        break missingId;
      }

      id = R.id.app_setting_rate_layout;
      LinearLayout appSettingRateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingRateLayout == null) {
        break missingId;
      }

      id = R.id.app_setting_share_layout;
      LinearLayout appSettingShareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingShareLayout == null) {
        break missingId;
      }

      id = R.id.app_setting_subs_tracking;
      LinearLayout appSettingSubsTracking = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingSubsTracking == null) {
        break missingId;
      }

      id = R.id.app_setting_textview;
      TextView appSettingTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingTextview == null) {
        break missingId;
      }

      id = R.id.app_setting_version;
      TextView appSettingVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingVersion == null) {
        break missingId;
      }

      id = R.id.app_splash_imageView;
      RoundedImageView appSplashImageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (appSplashImageView == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.settings_divider_bottom;
      // Only the null test guards this lookup, since the field type is View and no cast is
      // applied.
      View settingsDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (settingsDividerBottom == null) {
        break missingId;
      }

      id = R.id.settings_divider_top;
      View settingsDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (settingsDividerTop == null) {
        break missingId;
      }

      id = R.id.settings_scroll_container;
      LinearLayout settingsScrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollContainer == null) {
        break missingId;
      }

      id = R.id.settings_scroll_view;
      NestedScrollView settingsScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      // All fifteen lookups succeeded by this point. The root cast happens only now, so a wrong
      // root type surfaces after the child checks, as a ClassCastException.
      return new FragmentSettingsBinding((RelativeLayout) rootView, appProfileContainer,
          appSettingAdChoicesLayout, appSettingCheckUpdatesButton, appSettingLicenseLayout,
          appSettingRateLayout, appSettingShareLayout, appSettingSubsTracking, appSettingTextview,
          appSettingVersion, appSplashImageView, inputName, settingsDividerBottom,
          settingsDividerTop, settingsScrollContainer, settingsScrollView);
    }
    // id is the last value assigned before the break, which is the first missing view.
    // getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
