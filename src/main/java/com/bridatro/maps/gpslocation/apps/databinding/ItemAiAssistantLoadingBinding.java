/*
 * Holds typed references to the item_ai_assistant_loading layout: its ConstraintLayout root, a
 * LinearLayout named bubble, three plain views dot1 to dot3 and an ImageView. inflate builds the
 * view tree and passes its root to bind. bind resolves the five children in a fixed order before
 * the private constructor stores them, so a returned binding never has a null field.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class ItemAiAssistantLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final ImageView imageAvatar;

  private ItemAiAssistantLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubble, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3,
      @NonNull ImageView imageAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.imageAvatar = imageAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAssistantLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAssistantLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. When attachToParent is true it is added to parent
    // afterwards, so a null parent in that case ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_ai_assistant_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAssistantLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The labelled block runs the lookups bubble, dot1, dot2, dot3 and image_avatar in that order,
    // and the first null breaks out with id still naming that view. If dot2 and dot3 are both
    // absent, for example, the exception names dot2 only.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ItemAiAssistantLoadingBinding((ConstraintLayout) rootView, bubble, dot1, dot2,
          dot3, imageAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
