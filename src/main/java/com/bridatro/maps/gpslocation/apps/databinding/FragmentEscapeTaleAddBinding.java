/*
 * Binds the fragment_escape_tale_add layout to typed final fields: a LinearLayout root holding
 * three text inputs for name, location and story, plus a send control. Both inflate overloads end
 * in bind. bind looks up the four children in a fixed order, stops at the first one absent and
 * throws with its resource name. Otherwise it builds the binding through the private constructor,
 * so every field is set.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentEscapeTaleAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout rather than a button widget, so the view with ID button_send in this
   * layout must be a LinearLayout or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout buttonSend;

  @NonNull
  public final EditText inputLocation;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputStory;

  private FragmentEscapeTaleAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonSend, @NonNull EditText inputLocation,
      @NonNull EditText inputName, @NonNull EditText inputStory) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.inputLocation = inputLocation;
    this.inputName = inputName;
    this.inputStory = inputStory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEscapeTaleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEscapeTaleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the layout's root rather than parent, so bind
    // receives the right view. Attachment happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_escape_tale_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEscapeTaleAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_send;
      // Other layouts use the same button_send ID. Each binding resolves it only within its own
      // tree, so the view's type can differ from layout to layout.
      LinearLayout buttonSend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.input_location;
      EditText inputLocation = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputLocation == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_story;
      EditText inputStory = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputStory == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout's top view to be
      // a LinearLayout.
      return new FragmentEscapeTaleAddBinding((LinearLayout) rootView, buttonSend, inputLocation,
          inputName, inputStory);
    }
    // id holds the lookup that broke out. If input_name and input_story were both missing, only
    // input_name is reported, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
