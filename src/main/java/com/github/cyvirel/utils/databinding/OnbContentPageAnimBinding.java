/*
 * Binds the onboarding animation page layout, whose LinearLayout root holds three numbered groups,
 * each with a LinearLayout, an image, a check image and a text view. inflate builds the tree and
 * delegates to bind. bind resolves all twelve children by ID and stops at the first missing one,
 * so a returned binding always has every field set.
 */
package com.github.cyvirel.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.utils.R;

public final class OnbContentPageAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tutAnimCheck1;

  @NonNull
  public final ImageView tutAnimCheck2;

  @NonNull
  public final ImageView tutAnimCheck3;

  @NonNull
  public final ImageView tutAnimImage1;

  @NonNull
  public final ImageView tutAnimImage2;

  @NonNull
  public final ImageView tutAnimImage3;

  @NonNull
  public final LinearLayout tutAnimLayout1;

  @NonNull
  public final LinearLayout tutAnimLayout2;

  @NonNull
  public final LinearLayout tutAnimLayout3;

  @NonNull
  public final TextView tutAnimText1;

  @NonNull
  public final TextView tutAnimText2;

  @NonNull
  public final TextView tutAnimText3;

  /**
   * Private, so instances come only from bind, which supplies each argument only after its lookup
   * returned non-null.
   */
  private OnbContentPageAnimBinding(@NonNull LinearLayout rootView, @NonNull ImageView tutAnimCheck1,
      @NonNull ImageView tutAnimCheck2, @NonNull ImageView tutAnimCheck3,
      @NonNull ImageView tutAnimImage1, @NonNull ImageView tutAnimImage2,
      @NonNull ImageView tutAnimImage3, @NonNull LinearLayout tutAnimLayout1,
      @NonNull LinearLayout tutAnimLayout2, @NonNull LinearLayout tutAnimLayout3,
      @NonNull TextView tutAnimText1, @NonNull TextView tutAnimText2,
      @NonNull TextView tutAnimText3) {
    this.rootView = rootView;
    this.tutAnimCheck1 = tutAnimCheck1;
    this.tutAnimCheck2 = tutAnimCheck2;
    this.tutAnimCheck3 = tutAnimCheck3;
    this.tutAnimImage1 = tutAnimImage1;
    this.tutAnimImage2 = tutAnimImage2;
    this.tutAnimImage3 = tutAnimImage3;
    this.tutAnimLayout1 = tutAnimLayout1;
    this.tutAnimLayout2 = tutAnimLayout2;
    this.tutAnimLayout3 = tutAnimLayout3;
    this.tutAnimText1 = tutAnimText1;
    this.tutAnimText2 = tutAnimText2;
    this.tutAnimText3 = tutAnimText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnbContentPageAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnbContentPageAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.onb_content_page_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnbContentPageAnimBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the constructor's argument order: checks, then images, layouts and texts. The
    // first null breaks out with id still set. For example, if both tut_anim_image_2 and
    // tut_anim_text_1 are missing, only tut_anim_image_2 is reported.
    missingId: {
      id = R.id.tut_anim_check_1;
      // The result is assigned through a generic type, so a view with this ID that is not an
      // ImageView throws ClassCastException at this line rather than breaking out. The same holds
      // for every lookup below.
      ImageView tutAnimCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimCheck1 == null) {
        break missingId;
      }

      id = R.id.tut_anim_check_2;
      ImageView tutAnimCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimCheck2 == null) {
        break missingId;
      }

      id = R.id.tut_anim_check_3;
      ImageView tutAnimCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimCheck3 == null) {
        break missingId;
      }

      id = R.id.tut_anim_image_1;
      ImageView tutAnimImage1 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimImage1 == null) {
        break missingId;
      }

      id = R.id.tut_anim_image_2;
      ImageView tutAnimImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimImage2 == null) {
        break missingId;
      }

      id = R.id.tut_anim_image_3;
      ImageView tutAnimImage3 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimImage3 == null) {
        break missingId;
      }

      id = R.id.tut_anim_layout_1;
      // Here the lookup must find a LinearLayout container; an ImageView or TextView under
      // tut_anim_layout_1 would fail the cast.
      LinearLayout tutAnimLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimLayout1 == null) {
        break missingId;
      }

      id = R.id.tut_anim_layout_2;
      LinearLayout tutAnimLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimLayout2 == null) {
        break missingId;
      }

      id = R.id.tut_anim_layout_3;
      LinearLayout tutAnimLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimLayout3 == null) {
        break missingId;
      }

      id = R.id.tut_anim_text_1;
      TextView tutAnimText1 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimText1 == null) {
        break missingId;
      }

      id = R.id.tut_anim_text_2;
      TextView tutAnimText2 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimText2 == null) {
        break missingId;
      }

      id = R.id.tut_anim_text_3;
      TextView tutAnimText3 = ViewBindings.findChildViewById(rootView, id);
      if (tutAnimText3 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast still demands a LinearLayout
      // root.
      return new OnbContentPageAnimBinding((LinearLayout) rootView, tutAnimCheck1, tutAnimCheck2,
          tutAnimCheck3, tutAnimImage1, tutAnimImage2, tutAnimImage3, tutAnimLayout1, tutAnimLayout2,
          tutAnimLayout3, tutAnimText1, tutAnimText2, tutAnimText3);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    // The exception type is NullPointerException even though nothing null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
