/*
 * Holds typed references to the views of the fragment_ai_assistant layout: a ConstraintLayout root
 * plus ten required children, from the message list and text input to the send, add and photo
 * controls. Either inflate overload builds the view tree and passes its root to bind. bind can
 * also be called directly on a root inflated elsewhere. It looks up each child by ID and only then
 * calls the private constructor, so a returned instance never has a null field. A missing child
 * ends binding with an exception that names its resource ID.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.bridatro.maps.gpslocation.apps.R;

/**
 * Every field is final and set once in the constructor, so one binding keeps pointing at the same
 * view tree for its whole life.
 */
public final class FragmentAiAssistantBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addPhotoLayout;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final TextView buttonAddPhoto;

  @NonNull
  public final TextView buttonChooseFromGallery;

  @NonNull
  public final ImageButton buttonSend;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final LinearLayout inputMessageLayout;

  @NonNull
  public final RoundedImageView previewImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind creates instances, and only after all ten lookups have succeeded.
   */
  private FragmentAiAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addPhotoLayout, @NonNull ImageButton buttonAdd,
      @NonNull TextView buttonAddPhoto, @NonNull TextView buttonChooseFromGallery,
      @NonNull ImageButton buttonSend, @NonNull LinearLayout inputLayout,
      @NonNull EditText inputMessage, @NonNull LinearLayout inputMessageLayout,
      @NonNull RoundedImageView previewImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addPhotoLayout = addPhotoLayout;
    this.buttonAdd = buttonAdd;
    this.buttonAddPhoto = buttonAddPhoto;
    this.buttonChooseFromGallery = buttonChooseFromGallery;
    this.buttonSend = buttonSend;
    this.inputLayout = inputLayout;
    this.inputMessage = inputMessage;
    this.inputMessageLayout = inputMessageLayout;
    this.previewImage = previewImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent. The
    // inflater then returns the inflated root itself rather than the parent, which is the view
    // bind needs, and attaching is done by hand on the next line. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiAssistantBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress. Every step assigns it before searching, so when a
    // step breaks out of the labeled block, the code after the block reports exactly that ID.
    int id;
    missingId: {
      id = R.id.add_photo_layout;
      // Yields null when no view under rootView has this ID. The cast throws ClassCastException if
      // the view found is of another type.
      LinearLayout addPhotoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addPhotoLayout == null) {
        break missingId;
      }

      id = R.id.button_add;
      ImageButton buttonAdd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_add_photo;
      TextView buttonAddPhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPhoto == null) {
        break missingId;
      }

      id = R.id.button_choose_from_gallery;
      TextView buttonChooseFromGallery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.button_send;
      ImageButton buttonSend = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_message;
      EditText inputMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.input_message_layout;
      LinearLayout inputMessageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputMessageLayout == null) {
        break missingId;
      }

      id = R.id.preview_image;
      RoundedImageView previewImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new FragmentAiAssistantBinding((ConstraintLayout) rootView, addPhotoLayout, buttonAdd,
          buttonAddPhoto, buttonChooseFromGallery, buttonSend, inputLayout, inputMessage,
          inputMessageLayout, previewImage, recyclerView);
    }
    // Runs only after a break. Lookups go in a fixed order and stop at the first miss, so if both
    // button_add and button_send were absent, the message names button_add alone. getResourceName
    // returns the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
