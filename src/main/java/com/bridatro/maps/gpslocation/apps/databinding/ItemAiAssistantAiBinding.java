/*
 * Holds typed references to the four child views of the item_ai_assistant_ai layout and to its
 * ConstraintLayout root. Either inflate overload builds the layout and hands the root to bind.
 * bind looks up each required child by id and only then calls the private constructor, so every
 * public field of a returned instance is non-null. A layout that lacks any of the ids fails in
 * bind with a NullPointerException naming the first missing id.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class ItemAiAssistantAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonMenu;

  @NonNull
  public final TextView buttonReport;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textMessage;

  /**
   * Private, so bind is the only way to obtain an instance, and each view it receives has already
   * passed the null checks.
   */
  private ItemAiAssistantAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonMenu, @NonNull TextView buttonReport,
      @NonNull ImageView imageAvatar, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.buttonMenu = buttonMenu;
    this.buttonReport = buttonReport;
    this.imageAvatar = imageAvatar;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAssistantAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAssistantAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout's own root is what reaches bind.
    // The parent is still passed so its layout params can be built, and attaching is done by hand
    // below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_ai_assistant_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAssistantAiBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_menu;
      ImageButton buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.button_report;
      TextView buttonReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ItemAiAssistantAiBinding((ConstraintLayout) rootView, buttonMenu, buttonReport,
          imageAvatar, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
