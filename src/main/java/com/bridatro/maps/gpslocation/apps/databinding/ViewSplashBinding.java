/*
 * Binds the splash layout's views to typed fields. inflate either builds the view tree from
 * R.layout.view_splash and hands its root to bind, or a caller uses bind directly on a tree it
 * already has. bind looks up each required child by id in a fixed order and builds the binding
 * only when all seven are found. The first missing view stops the search, and its resource name is
 * reported in a NullPointerException.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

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

import com.github.cyvirel.base.component.view.CommonSplashProgressBar;
import com.bridatro.maps.gpslocation.apps.R;

public final class ViewSplashBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is cast from the View passed to bind, so that
   * View must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonSplashProgressBar progressBar;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final TextView splashAppName;

  @NonNull
  public final TextView splashAppSubtitle;

  @NonNull
  public final FrameLayout splashContent;

  @NonNull
  public final ImageView splashIcon;

  @NonNull
  public final LinearLayout splashTextContainer;

  private ViewSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonSplashProgressBar progressBar, @NonNull TextView progressDescription,
      @NonNull TextView splashAppName, @NonNull TextView splashAppSubtitle,
      @NonNull FrameLayout splashContent, @NonNull ImageView splashIcon,
      @NonNull LinearLayout splashTextContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressDescription = progressDescription;
    this.splashAppName = splashAppName;
    this.splashAppSubtitle = splashAppSubtitle;
    this.splashContent = splashContent;
    this.splashIcon = splashIcon;
    this.splashTextContainer = splashTextContainer;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // attaching is left to the explicit addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing one can be reported below.
    int id;
    // The labelled block is left by break on the first null lookup, so falling out of it means id
    // holds the id that was not found; for example, if the first five views exist but the icon
    // does not, id is R.id.splash_icon.
    missingId: {
      id = R.id.progressBar;
      // findChildViewById returns null when no matching child exists, and that null is the only
      // failure checked for each view.
      CommonSplashProgressBar progressBar = (CommonSplashProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.splash_app_name;
      TextView splashAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashAppName == null) {
        break missingId;
      }

      id = R.id.splash_app_subtitle;
      TextView splashAppSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashAppSubtitle == null) {
        break missingId;
      }

      id = R.id.splash_content;
      FrameLayout splashContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashContent == null) {
        break missingId;
      }

      id = R.id.splash_icon;
      ImageView splashIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.splash_text_container;
      LinearLayout splashTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashTextContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ViewSplashBinding((RelativeLayout) rootView, progressBar, progressDescription,
          splashAppName, splashAppSubtitle, splashContent, splashIcon, splashTextContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
