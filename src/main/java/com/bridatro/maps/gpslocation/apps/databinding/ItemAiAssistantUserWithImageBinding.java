/*
 * Binds the item_ai_assistant_user_with_image layout: a ConstraintLayout root holding a
 * RoundedImageView, an ImageView and a TextView. inflate produces the tree and returns bind(root).
 * bind resolves image_preview, image_user and text_message in that order and stops at the first
 * one not found, reporting it through a NullPointerException. Otherwise it passes the root and the
 * three children to the private constructor.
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

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.bridatro.maps.gpslocation.apps.R;

public final class ItemAiAssistantUserWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RoundedImageView, so the view under image_preview must be of that class.
   * findChildViewById returns it through a generic cast, and a mismatch surfaces as
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RoundedImageView imagePreview;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final TextView textMessage;

  private ItemAiAssistantUserWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imagePreview, @NonNull ImageView imageUser,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.imageUser = imageUser;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAssistantUserWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAssistantUserWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view rather than the parent,
    // which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.item_ai_assistant_user_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAssistantUserWithImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_preview;
      RoundedImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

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

      return new ItemAiAssistantUserWithImageBinding((ConstraintLayout) rootView, imagePreview,
          imageUser, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
