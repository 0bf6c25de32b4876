/*
 * Binds the activity_exit_waiting layout, whose root is a CommonLayout, to typed fields for its
 * close button and its title and subtitle text views. inflate builds the tree and delegates to
 * bind. bind fetches each child by ID in turn and throws NullPointerException naming the first one
 * it cannot find.
 */
package com.github.cyvirel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.R;
import com.github.cyvirel.base.layout.CommonLayout;

public final class ActivityExitWaitingBinding implements ViewBinding {
  @NonNull
  private final CommonLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final CommonLayout rootLayout;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ActivityExitWaitingBinding(@NonNull CommonLayout rootView, @NonNull ImageButton close,
      @NonNull CommonLayout rootLayout, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.close = close;
    this.rootLayout = rootLayout;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CommonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards means a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_exit_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // rootView is cast rather than searched, so it must be a CommonLayout. It is stored both as
      // rootLayout and as the value getRoot returns.
      CommonLayout rootLayout = (CommonLayout) rootView;

      id = R.id.textSubtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityExitWaitingBinding((CommonLayout) rootView, close, rootLayout,
          textSubtitle, textTitle);
    }
    // Reached only through a break, when id still holds the last ID tried. For a layout lacking
    // textTitle, the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
