/*
 * Binds the item_ai_assistant_user layout, exposing its ConstraintLayout root, an ImageView and a
 * TextView. inflate creates the views and delegates to bind, which checks image_user and then
 * text_message. If either is missing, bind throws a NullPointerException carrying the resource
 * name of the first missing one; otherwise it wraps the supplied root and both children in a new
 * instance.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class ItemAiAssistantUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final TextView textMessage;

  private ItemAiAssistantUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageUser, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.imageUser = imageUser;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAssistantUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must place getRoot()
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAssistantUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_assistant_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAssistantUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ItemAiAssistantUserBinding((ConstraintLayout) rootView, imageUser, textMessage);
    }
    // getResourceName turns the numeric id into its resource name for the message. This line runs
    // only after a break, so id always holds the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
