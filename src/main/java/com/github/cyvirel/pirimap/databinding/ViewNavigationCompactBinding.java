/*
 * Holds typed references to the views of the view_navigation_compact layout, which uses a subset
 * of the full navigation binding's ids. Here bottom_container is an included section, bound
 * through IncludeNavigationBottomCompactBinding, so its inner views are reached through that
 * nested binding instead of through fields on this class. inflate builds the layout and passes the
 * root to bind, which checks nine ids in order before calling the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ViewNavigationCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included bottom section, created in bind before any other lookup.
   */
  @NonNull
  public final IncludeNavigationBottomCompactBinding bottomContainer;

  @NonNull
  public final ConstraintLayout currentManeuver;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView maneuverDesc;

  @NonNull
  public final AppCompatImageView maneuverIcon;

  @NonNull
  public final TextView maneuverTitle;

  @NonNull
  public final AppCompatImageView nextManeuverIcon;

  @NonNull
  public final TextView speed;

  @NonNull
  public final AppCompatCheckBox voice;

  /**
   * Private; bind reaches it only after every lookup and the nested bind have succeeded.
   */
  private ViewNavigationCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeNavigationBottomCompactBinding bottomContainer,
      @NonNull ConstraintLayout currentManeuver, @NonNull LinearLayout linearLayout2,
      @NonNull TextView maneuverDesc, @NonNull AppCompatImageView maneuverIcon,
      @NonNull TextView maneuverTitle, @NonNull AppCompatImageView nextManeuverIcon,
      @NonNull TextView speed, @NonNull AppCompatCheckBox voice) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.currentManeuver = currentManeuver;
    this.linearLayout2 = linearLayout2;
    this.maneuverDesc = maneuverDesc;
    this.maneuverIcon = maneuverIcon;
    this.maneuverTitle = maneuverTitle;
    this.nextManeuverIcon = nextManeuverIcon;
    this.speed = speed;
    this.voice = voice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_navigation_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationCompactBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // bottom_container is checked first and its nested bind runs at once. If that call throws,
    // current_maneuver and every later id are never looked up.
    missingId: {
      id = R.id.bottom_container;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      // Passing the found view to the include's own bind resolves that section's ids under it, not
      // under rootView.
      IncludeNavigationBottomCompactBinding binding_bottomContainer = IncludeNavigationBottomCompactBinding.bind(bottomContainer);

      id = R.id.current_maneuver;
      ConstraintLayout currentManeuver = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentManeuver == null) {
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

      // The root is cast to ConstraintLayout last, so a different root type throws
      // ClassCastException only after all lookups succeed.
      return new ViewNavigationCompactBinding((ConstraintLayout) rootView, binding_bottomContainer,
          currentManeuver, linearLayout2, maneuverDesc, maneuverIcon, maneuverTitle,
          nextManeuverIcon, speed, voice);
    }
    // Reached only through break, with id still holding the id that failed. For example, a missing
    // speed gives a message ending in com.github.cyvirel.pirimap:id/speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
