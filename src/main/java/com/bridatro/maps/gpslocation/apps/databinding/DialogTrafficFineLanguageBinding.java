/*
 * Inflates the dialog_traffic_fine_language layout, whose root is a LinearLayout, and binds a
 * ShimmerButton and a RecyclerView from it. Both inflate overloads lead into bind, which looks up
 * the two views by id and wraps them with the root. getRoot returns that root unchanged.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.ShimmerButton;
import com.bridatro.maps.gpslocation.apps.R;

public final class DialogTrafficFineLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerButton buttonContinue;

  @NonNull
  public final RecyclerView recyclerViewLanguages;

  private DialogTrafficFineLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerButton buttonContinue, @NonNull RecyclerView recyclerViewLanguages) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.recyclerViewLanguages = recyclerViewLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrafficFineLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrafficFineLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false. The view is added to
    // the parent afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_traffic_fine_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrafficFineLanguageBinding bind(@NonNull View rootView) {
    int id;
    // button_continue is checked before recyclerView_languages. If both are missing, only
    // button_continue is named, since the break happens at the first null.
    missingId: {
      id = R.id.button_continue;
      ShimmerButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.recyclerView_languages;
      RecyclerView recyclerViewLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguages == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The root is cast to LinearLayout, so a root of
      // another type throws ClassCastException.
      return new DialogTrafficFineLanguageBinding((LinearLayout) rootView, buttonContinue,
          recyclerViewLanguages);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
