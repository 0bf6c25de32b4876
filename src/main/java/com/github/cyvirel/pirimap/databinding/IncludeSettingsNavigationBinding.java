/*
 * Holds typed references to the navigation settings controls, so callers read fields instead of
 * searching by id. These are four cursor_ LinearLayouts, four indicator_ views, three icons and
 * three switches for ferries, highways and tollways, the km and mile radio buttons, and a
 * RadioGroup. Either inflate overload builds R.layout.include_settings_navigation and passes its
 * root to bind. bind looks up all seventeen children by id, casts them and hands them to the
 * private constructor. If a child is missing, bind throws a NullPointerException naming its id,
 * and no binding is created.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

/**
 * Every field except rootView comes from an id lookup beneath the root; none of them refers to the
 * root itself.
 */
public final class IncludeSettingsNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cursorCar;

  @NonNull
  public final LinearLayout cursorCar2;

  @NonNull
  public final LinearLayout cursorDot;

  @NonNull
  public final LinearLayout cursorMotorbike;

  @NonNull
  public final ImageView iconFerries;

  @NonNull
  public final ImageView iconHighways;

  @NonNull
  public final ImageView iconTollways;

  /**
   * Typed as plain View, so bind applies no cast, and any view class under this id in the layout
   * is accepted.
   */
  @NonNull
  public final View indicatorCar;

  @NonNull
  public final View indicatorCar2;

  @NonNull
  public final View indicatorDot;

  @NonNull
  public final View indicatorMotorbike;

  @NonNull
  public final AppCompatRadioButton km;

  @NonNull
  public final AppCompatRadioButton mile;

  @NonNull
  public final SwitchCompat switchFerries;

  @NonNull
  public final SwitchCompat switchHighways;

  @NonNull
  public final SwitchCompat switchTollways;

  @NonNull
  public final RadioGroup unitGroup;

  /**
   * Private and check-free; bind calls it only after every lookup has succeeded.
   */
  private IncludeSettingsNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cursorCar, @NonNull LinearLayout cursorCar2,
      @NonNull LinearLayout cursorDot, @NonNull LinearLayout cursorMotorbike,
      @NonNull ImageView iconFerries, @NonNull ImageView iconHighways,
      @NonNull ImageView iconTollways, @NonNull View indicatorCar, @NonNull View indicatorCar2,
      @NonNull View indicatorDot, @NonNull View indicatorMotorbike,
      @NonNull AppCompatRadioButton km, @NonNull AppCompatRadioButton mile,
      @NonNull SwitchCompat switchFerries, @NonNull SwitchCompat switchHighways,
      @NonNull SwitchCompat switchTollways, @NonNull RadioGroup unitGroup) {
    this.rootView = rootView;
    this.cursorCar = cursorCar;
    this.cursorCar2 = cursorCar2;
    this.cursorDot = cursorDot;
    this.cursorMotorbike = cursorMotorbike;
    this.iconFerries = iconFerries;
    this.iconHighways = iconHighways;
    this.iconTollways = iconTollways;
    this.indicatorCar = indicatorCar;
    this.indicatorCar2 = indicatorCar2;
    this.indicatorDot = indicatorDot;
    this.indicatorMotorbike = indicatorMotorbike;
    this.km = km;
    this.mile = mile;
    this.switchFerries = switchFerries;
    this.switchHighways = switchHighways;
    this.switchTollways = switchTollways;
    this.unitGroup = unitGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSettingsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to resolve against, so the
    // caller attaches the view and supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.include_settings_navigation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child whose class differs from its field type fails its cast with ClassCastException, not
   * with the missing-view message.
   */
  @NonNull
  public static IncludeSettingsNavigationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cursor_car;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id.
      LinearLayout cursorCar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cursorCar == null) {
        break missingId;
      }

      id = R.id.cursor_car2;
      LinearLayout cursorCar2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cursorCar2 == null) {
        break missingId;
      }

      id = R.id.cursor_dot;
      LinearLayout cursorDot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cursorDot == null) {
        break missingId;
      }

      id = R.id.cursor_motorbike;
      LinearLayout cursorMotorbike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cursorMotorbike == null) {
        break missingId;
      }

      id = R.id.icon_ferries;
      ImageView iconFerries = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFerries == null) {
        break missingId;
      }

      id = R.id.icon_highways;
      ImageView iconHighways = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconHighways == null) {
        break missingId;
      }

      id = R.id.icon_tollways;
      ImageView iconTollways = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTollways == null) {
        break missingId;
      }

      id = R.id.indicator_car;
      // No cast is applied, matching the plain View field type.
      View indicatorCar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCar == null) {
        break missingId;
      }

      id = R.id.indicator_car2;
      View indicatorCar2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCar2 == null) {
        break missingId;
      }

      id = R.id.indicator_dot;
      View indicatorDot = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDot == null) {
        break missingId;
      }

      id = R.id.indicator_motorbike;
      View indicatorMotorbike = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMotorbike == null) {
        break missingId;
      }

      id = R.id.km;
      AppCompatRadioButton km = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (km == null) {
        break missingId;
      }

      id = R.id.mile;
      AppCompatRadioButton mile = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (mile == null) {
        break missingId;
      }

      id = R.id.switch_ferries;
      SwitchCompat switchFerries = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchFerries == null) {
        break missingId;
      }

      id = R.id.switch_highways;
      SwitchCompat switchHighways = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchHighways == null) {
        break missingId;
      }

      id = R.id.switch_tollways;
      SwitchCompat switchTollways = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchTollways == null) {
        break missingId;
      }

      id = R.id.unit_group;
      RadioGroup unitGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (unitGroup == null) {
        break missingId;
      }

      // This is the only cast of rootView in this method, so a root that is not a LinearLayout
      // fails with ClassCastException only after all seventeen children were found.
      return new IncludeSettingsNavigationBinding((LinearLayout) rootView, cursorCar, cursorCar2,
          cursorDot, cursorMotorbike, iconFerries, iconHighways, iconTollways, indicatorCar,
          indicatorCar2, indicatorDot, indicatorMotorbike, km, mile, switchFerries, switchHighways,
          switchTollways, unitGroup);
    }
    // Example: if cursor_dot is absent, the two cursor_car lookups succeed and id is
    // R.id.cursor_dot at the break, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
