/*
 * Binds the fragment_contact layout to typed fields: a LinearLayout root with a name field, a
 * message field and a send control that is a TextView. inflate builds the tree and hands its root
 * to bind. bind resolves the three children by ID in a fixed order and throws, naming the first
 * one missing, so a returned binding never holds a null view.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final EditText inputName;

  private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonSend,
      @NonNull EditText inputMessage, @NonNull EditText inputName) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.inputMessage = inputMessage;
    this.inputName = inputName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout's own root.
    // addView on the next line then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs are camelCase (buttonSend, inputMessage, inputName), unlike the snake_case IDs
      // the other bindings look up, so the layout's IDs must use exactly this spelling.
      id = R.id.buttonSend;
      TextView buttonSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.inputMessage;
      EditText inputMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of fragment_contact.
      return new FragmentContactBinding((LinearLayout) rootView, buttonSend, inputMessage,
          inputName);
    }
    // id still holds the failed lookup's ID. For example, a layout lacking only inputName resolves
    // buttonSend and inputMessage, then fails and reports inputName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
