/*
 * Binds the fragment_escape_tales_detail layout, whose ConstraintLayout root has nine required
 * views. They are a title and its container, a date line, a like icon and a like count with their
 * container, a body TextView, a ScrollView and a further ConstraintLayout. inflate builds the
 * tree. bind finds each child by ID in a fixed order and only then constructs the binding. The
 * first absent ID stops binding with an exception naming it, so a returned binding has every field
 * set.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentEscapeTalesDetailBinding implements ViewBinding {
  /**
   * Shares its type with detailContainer but is a different view. This one is the inflated root
   * returned by getRoot, while detailContainer is a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailBody;

  /**
   * Found by its own ID, detail_body_scroll, separately from detailBody, so the layout must
   * provide both views.
   */
  @NonNull
  public final ScrollView detailBodyScroll;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final TextView detailDateLine;

  @NonNull
  public final LinearLayout detailLikeContainer;

  @NonNull
  public final ImageView detailLikeIcon;

  @NonNull
  public final TextView detailLikes;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final LinearLayout detailTitleContainer;

  /**
   * Private, so instances come only from bind, after every one of the nine lookups returned a
   * view.
   */
  private FragmentEscapeTalesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailBody, @NonNull ScrollView detailBodyScroll,
      @NonNull ConstraintLayout detailContainer, @NonNull TextView detailDateLine,
      @NonNull LinearLayout detailLikeContainer, @NonNull ImageView detailLikeIcon,
      @NonNull TextView detailLikes, @NonNull TextView detailTitle,
      @NonNull LinearLayout detailTitleContainer) {
    this.rootView = rootView;
    this.detailBody = detailBody;
    this.detailBodyScroll = detailBodyScroll;
    this.detailContainer = detailContainer;
    this.detailDateLine = detailDateLine;
    this.detailLikeContainer = detailLikeContainer;
    this.detailLikeIcon = detailLikeIcon;
    this.detailLikes = detailLikes;
    this.detailTitle = detailTitle;
    this.detailTitleContainer = detailTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentEscapeTalesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEscapeTalesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent and false, the inflater can use parent for the root's layout params but returns
    // the root itself, which bind needs. Attaching is done next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_escape_tales_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEscapeTalesDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A break out of this block leaves it holding the ID that
    // failed, and the code after the block uses it to build the message.
    missingId: {
      id = R.id.detail_body;
      TextView detailBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailBody == null) {
        break missingId;
      }

      id = R.id.detail_body_scroll;
      ScrollView detailBodyScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (detailBodyScroll == null) {
        break missingId;
      }

      id = R.id.detail_container;
      // The lookup skips rootView itself and searches beneath it. detail_container must therefore
      // be a descendant; giving that ID to the root alone would fail here.
      ConstraintLayout detailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.detail_date_line;
      TextView detailDateLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailDateLine == null) {
        break missingId;
      }

      id = R.id.detail_like_container;
      LinearLayout detailLikeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLikeContainer == null) {
        break missingId;
      }

      id = R.id.detail_like_icon;
      // Cast to ImageView; the view with ID detail_like_icon must be an ImageView or a subclass,
      // or ClassCastException is thrown.
      ImageView detailLikeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailLikeIcon == null) {
        break missingId;
      }

      id = R.id.detail_likes;
      TextView detailLikes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailLikes == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_title_container;
      LinearLayout detailTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailTitleContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must itself be a ConstraintLayout for
      // the cast to pass.
      return new FragmentEscapeTalesDetailBinding((ConstraintLayout) rootView, detailBody,
          detailBodyScroll, detailContainer, detailDateLine, detailLikeContainer, detailLikeIcon,
          detailLikes, detailTitle, detailTitleContainer);
    }
    // Example: with detail_likes missing, the first six lookups resolve and the seventh breaks
    // out. The message then names detail_likes, and detail_title and detail_title_container are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
