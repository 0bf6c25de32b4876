/*
 * Binds the fragment_videos layout to typed fields under a RelativeLayout root. Besides a
 * RecyclerView, a ProgressBar, a NativeAdContainerView and a top LinearLayout, the layout has four
 * parallel sets of views named all, driving skills, interesting and mistakes. Each set has a
 * button image, a line image and a text. The inflate overloads inflate the layout and pass the
 * root to bind, which resolves all sixteen children by id in a fixed order and stops at the first
 * one missing. Instances only hold the references.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The btn*, line* and tv* fields share the suffixes All, DrivingSkills, Interesting and
   * Mistakes, giving one button image, one line image and one text per name.
   */
  @NonNull
  public final ImageView btnAll;

  @NonNull
  public final ImageView btnDrivingSkills;

  @NonNull
  public final ImageView btnInteresting;

  @NonNull
  public final ImageView btnMistakes;

  @NonNull
  public final ImageView lineAll;

  @NonNull
  public final ImageView lineDrivingSkills;

  @NonNull
  public final ImageView lineInteresting;

  @NonNull
  public final ImageView lineMistakes;

  /**
   * Typed as the ads library's NativeAdContainerView, so bind needs a view of that class under the
   * id native_container.
   */
  @NonNull
  public final NativeAdContainerView nativeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDrivingSkills;

  @NonNull
  public final TextView tvInteresting;

  @NonNull
  public final TextView tvMistakes;

  /**
   * The progress indicator sits under the id videosProgress, unlike the progressBar id used by the
   * other fragment layouts in this package.
   */
  @NonNull
  public final ProgressBar videosProgress;

  /**
   * The constructor is private, so instances come only from bind, which passes a found, non-null
   * view for every parameter.
   */
  private FragmentVideosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAll,
      @NonNull ImageView btnDrivingSkills, @NonNull ImageView btnInteresting,
      @NonNull ImageView btnMistakes, @NonNull ImageView lineAll,
      @NonNull ImageView lineDrivingSkills, @NonNull ImageView lineInteresting,
      @NonNull ImageView lineMistakes, @NonNull NativeAdContainerView nativeContainer,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout topContainer,
      @NonNull TextView tvAll, @NonNull TextView tvDrivingSkills, @NonNull TextView tvInteresting,
      @NonNull TextView tvMistakes, @NonNull ProgressBar videosProgress) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDrivingSkills = btnDrivingSkills;
    this.btnInteresting = btnInteresting;
    this.btnMistakes = btnMistakes;
    this.lineAll = lineAll;
    this.lineDrivingSkills = lineDrivingSkills;
    this.lineInteresting = lineInteresting;
    this.lineMistakes = lineMistakes;
    this.nativeContainer = nativeContainer;
    this.recyclerView = recyclerView;
    this.topContainer = topContainer;
    this.tvAll = tvAll;
    this.tvDrivingSkills = tvDrivingSkills;
    this.tvInteresting = tvInteresting;
    this.tvMistakes = tvMistakes;
    this.videosProgress = videosProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-based layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout parameters here; it is added to the
    // parent below, and only if attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the error code, leaving in id the
    // identifier that failed.
    missingId: {
      // The sixteen lookups run in the order written, btn_all first and videosProgress last, and
      // that order decides which id the error names when several are missing.
      id = R.id.btn_all;
      ImageView btnAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_driving_skills;
      ImageView btnDrivingSkills = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDrivingSkills == null) {
        break missingId;
      }

      id = R.id.btn_interesting;
      ImageView btnInteresting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnInteresting == null) {
        break missingId;
      }

      id = R.id.btn_mistakes;
      ImageView btnMistakes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMistakes == null) {
        break missingId;
      }

      id = R.id.line_all;
      ImageView lineAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_driving_skills;
      ImageView lineDrivingSkills = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineDrivingSkills == null) {
        break missingId;
      }

      id = R.id.line_interesting;
      ImageView lineInteresting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineInteresting == null) {
        break missingId;
      }

      id = R.id.line_mistakes;
      ImageView lineMistakes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineMistakes == null) {
        break missingId;
      }

      id = R.id.native_container;
      // The found view must be a NativeAdContainerView; a view of another class under
      // native_container throws ClassCastException instead of reaching the null check.
      NativeAdContainerView nativeContainer = (NativeAdContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_driving_skills;
      TextView tvDrivingSkills = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingSkills == null) {
        break missingId;
      }

      id = R.id.tv_interesting;
      TextView tvInteresting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInteresting == null) {
        break missingId;
      }

      id = R.id.tv_mistakes;
      TextView tvMistakes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMistakes == null) {
        break missingId;
      }

      id = R.id.videosProgress;
      ProgressBar videosProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videosProgress == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException only after all sixteen lookups succeed.
      return new FragmentVideosBinding((RelativeLayout) rootView, btnAll, btnDrivingSkills,
          btnInteresting, btnMistakes, lineAll, lineDrivingSkills, lineInteresting, lineMistakes,
          nativeContainer, recyclerView, topContainer, tvAll, tvDrivingSkills, tvInteresting,
          tvMistakes, videosProgress);
    }
    // Example: a layout lacking both line_mistakes and tv_all fails at line_mistakes, the earlier
    // lookup, and the message carries a resource name of the form package:id/line_mistakes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
