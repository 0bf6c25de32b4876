/*
 * Binds the view_idle_compact layout, whose ConstraintLayout root has only one required child, the
 * dismiss scrim view. Inflation goes through bind, which builds the instance only if that child is
 * found.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ViewIdleCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idleDismissScrim;

  private ViewIdleCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idleDismissScrim) {
    this.rootView = rootView;
    this.idleDismissScrim = idleDismissScrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdleCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdleCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only and addView does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_idle_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdleCompactBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out always leaves id as R.id.idle_dismiss_scrim, so that is
    // the only name the exception can report.
    missingId: {
      id = R.id.idle_dismiss_scrim;
      View idleDismissScrim = ViewBindings.findChildViewById(rootView, id);
      if (idleDismissScrim == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout.
      return new ViewIdleCompactBinding((ConstraintLayout) rootView, idleDismissScrim);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
