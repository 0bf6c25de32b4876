/*
 * Binds the dialog_app_exit layout: an outer LinearLayout containing the appExit and appExplore
 * buttons, a title TextView and an inner LinearLayout with id root. inflate creates the view tree
 * and hands it to bind. bind resolves the four children by id and either returns the binding or
 * throws, naming the first one not found.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class DialogAppExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton appExit;

  @NonNull
  public final AppCompatButton appExplore;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout root;

  private DialogAppExitBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton appExit,
      @NonNull AppCompatButton appExplore, @NonNull TextView dialogTitle,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.appExit = appExit;
    this.appExplore = appExplore;
    this.dialogTitle = dialogTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so no parent layout params are
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_exit, parent, false);
    // The view is added after inflation rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppExitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appExit, appExplore, dialogTitle, root, and id tracks the current
    // one. A missing appExplore, for instance, gives a message ending in id/app_explore.
    missingId: {
      id = R.id.app_exit;
      AppCompatButton appExit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (appExit == null) {
        break missingId;
      }

      id = R.id.app_explore;
      AppCompatButton appExplore = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (appExplore == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Only reached when all four lookups are non-null, which matches the @NonNull fields.
      return new DialogAppExitBinding((LinearLayout) rootView, appExit, appExplore, dialogTitle,
          root);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
