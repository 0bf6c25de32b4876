/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree and then calls
 * bind, which looks up the toolbar and the navigation host by id and throws if either is absent.
 * The root must be a CommonLayout, and getRoot returns it.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.layout.CommonLayout;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CommonLayout rootView;

  @NonNull
  public final ToolbarView appToolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull CommonLayout rootView, @NonNull ToolbarView appToolbar,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public CommonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so when a lookup returns null and the block is left,
    // the exception below names that first missing view. For example, a missing nav host gives a
    // name ending in id/nav_host_fragment.
    missingId: {
      id = R.id.app_toolbar;
      ToolbarView appToolbar = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityMainBinding((CommonLayout) rootView, appToolbar, navHostFragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
