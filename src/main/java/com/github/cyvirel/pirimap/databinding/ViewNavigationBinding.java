/*
 * Holds typed references to the twenty views of the view_navigation layout: text fields, icons,
 * container layouts and a checkbox. inflate builds the layout and passes the root to bind. bind
 * resolves every id in a fixed order, constructs the binding only when all are present, and
 * otherwise reports the first missing id. Unlike the map bindings, no view here is wrapped in a
 * nested binding, so every field is the view itself.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ViewNavigationBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. Its cast to ConstraintLayout happens at the end
   * of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView avgSpeed;

  /**
   * A plain LinearLayout here, whereas the compact navigation binding exposes bottom_container as
   * a nested binding. Code shared between the two layouts cannot treat this field the same way.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatTextView center;

  @NonNull
  public final ConstraintLayout currentManeuver;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView exit;

  @NonNull
  public final AppCompatTextView lengthDesc;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed as a plain TextView, as are maneuverTitle and speed, so any TextView subclass under
   * these ids passes the cast. Fields typed AppCompatTextView fail for any view outside that class
   * and its subclasses.
   */
  @NonNull
  public final TextView maneuverDesc;

  @NonNull
  public final AppCompatImageView maneuverIcon;

  @NonNull
  public final TextView maneuverTitle;

  @NonNull
  public final AppCompatTextView navArrivalTime;

  @NonNull
  public final LinearLayout navCardArrival;

  @NonNull
  public final LinearLayout navCardStop;

  @NonNull
  public final LinearLayout navInfoRow;

  @NonNull
  public final AppCompatTextView navStopDistance;

  @NonNull
  public final ConstraintLayout navigationBottomCard;

  @NonNull
  public final AppCompatImageView nextManeuverIcon;

  @NonNull
  public final TextView speed;

  @NonNull
  public final AppCompatCheckBox voice;

  /**
   * Private; bind calls it only after all twenty lookups return non-null views.
   */
  private ViewNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView avgSpeed, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatTextView center, @NonNull ConstraintLayout currentManeuver,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView exit,
      @NonNull AppCompatTextView lengthDesc, @NonNull LinearLayout linearLayout2,
      @NonNull TextView maneuverDesc, @NonNull AppCompatImageView maneuverIcon,
      @NonNull TextView maneuverTitle, @NonNull AppCompatTextView navArrivalTime,
      @NonNull LinearLayout navCardArrival, @NonNull LinearLayout navCardStop,
      @NonNull LinearLayout navInfoRow, @NonNull AppCompatTextView navStopDistance,
      @NonNull ConstraintLayout navigationBottomCard, @NonNull AppCompatImageView nextManeuverIcon,
      @NonNull TextView speed, @NonNull AppCompatCheckBox voice) {
    this.rootView = rootView;
    this.avgSpeed = avgSpeed;
    this.bottomContainer = bottomContainer;
    this.center = center;
    this.currentManeuver = currentManeuver;
    this.duration = duration;
    this.exit = exit;
    this.lengthDesc = lengthDesc;
    this.linearLayout2 = linearLayout2;
    this.maneuverDesc = maneuverDesc;
    this.maneuverIcon = maneuverIcon;
    this.maneuverTitle = maneuverTitle;
    this.navArrivalTime = navArrivalTime;
    this.navCardArrival = navCardArrival;
    this.navCardStop = navCardStop;
    this.navInfoRow = navInfoRow;
    this.navStopDistance = navStopDistance;
    this.navigationBottomCard = navigationBottomCard;
    this.nextManeuverIcon = nextManeuverIcon;
    this.speed = speed;
    this.voice = voice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater ignores the root's layout_ attributes until the caller
   * adds the view to a container.
   */
  @NonNull
  public static ViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs. Attaching is
    // then done by hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null of twenty lookups. A layout missing both exit and voice therefore
   * reports only exit.
   */
  @NonNull
  public static ViewNavigationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avg_speed;
      // The cast throws ClassCastException if a view with this id exists but is not an
      // AppCompatTextView. That error is distinct from the missing-view NullPointerException
      // below.
      AppCompatTextView avgSpeed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avgSpeed == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // If an id such as center appears more than once under rootView, the lookup returns
      // whichever view it reaches first.
      id = R.id.center;
      AppCompatTextView center = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.current_maneuver;
      ConstraintLayout currentManeuver = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentManeuver == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.exit;
      AppCompatTextView exit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.length_desc;
      AppCompatTextView lengthDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lengthDesc == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.maneuver_desc;
      TextView maneuverDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maneuverDesc == null) {
        break missingId;
      }

      id = R.id.maneuver_icon;
      AppCompatImageView maneuverIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (maneuverIcon == null) {
        break missingId;
      }

      id = R.id.maneuver_title;
      TextView maneuverTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maneuverTitle == null) {
        break missingId;
      }

      id = R.id.nav_arrival_time;
      AppCompatTextView navArrivalTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (navArrivalTime == null) {
        break missingId;
      }

      id = R.id.nav_card_arrival;
      LinearLayout navCardArrival = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navCardArrival == null) {
        break missingId;
      }

      id = R.id.nav_card_stop;
      LinearLayout navCardStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navCardStop == null) {
        break missingId;
      }

      id = R.id.nav_info_row;
      LinearLayout navInfoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navInfoRow == null) {
        break missingId;
      }

      id = R.id.nav_stop_distance;
      AppCompatTextView navStopDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (navStopDistance == null) {
        break missingId;
      }

      id = R.id.navigation_bottom_card;
      ConstraintLayout navigationBottomCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationBottomCard == null) {
        break missingId;
      }

      id = R.id.next_maneuver_icon;
      AppCompatImageView nextManeuverIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextManeuverIcon == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.voice;
      AppCompatCheckBox voice = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Arguments must follow the constructor order exactly. Several share the type
      // AppCompatTextView, so swapping two still compiles but assigns views to the wrong fields.
      return new ViewNavigationBinding((ConstraintLayout) rootView, avgSpeed, bottomContainer,
          center, currentManeuver, duration, exit, lengthDesc, linearLayout2, maneuverDesc,
          maneuverIcon, maneuverTitle, navArrivalTime, navCardArrival, navCardStop, navInfoRow,
          navStopDistance, navigationBottomCard, nextManeuverIcon, speed, voice);
    }
    // getResourceName gives package:type/entry, for example com.github.cyvirel.pirimap:id/voice
    // when the checkbox is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
