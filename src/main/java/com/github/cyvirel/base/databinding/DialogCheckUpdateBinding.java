/*
 * Holds typed references to the views of the check-update dialog layout, so callers reach them
 * through fields instead of repeated findViewById calls. Control enters through inflate, which
 * inflates the layout resource and hands its root to bind. Callers can also call bind directly for
 * a tree that was inflated elsewhere. bind looks up each child in a fixed order and stops at the
 * first one it cannot find, reporting it by resource name. Only when all are found does it call
 * the private constructor, which stores them in public final fields; the instance holds no other
 * state.
 */
package com.github.cyvirel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.cyvirel.base.R;
import com.github.cyvirel.base.component.view.CommonSplashProgressBar;
import com.github.cyvirel.base.component.view.ShimmerButton;

/**
 * All fields are final and set once in the constructor, and nothing reassigns them, so a binding
 * stays tied to the view tree it was built from.
 */
public final class DialogCheckUpdateBinding implements ViewBinding {

  /**
   * The layout's top-level view; it is kept private and handed out through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, these buttons are never null, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ShimmerButton buttonContinue;

  @NonNull
  public final ShimmerButton buttonUpdate;

  @NonNull
  public final LinearLayout dialogContainer;

  /**
   * downloadProgressBar, loadingProgressBar and stepStatusProgress1 to 3 all share the
   * CommonSplashProgressBar type, so changing any of them to another widget class in the layout
   * makes its cast in bind fail.
   */
  @NonNull
  public final CommonSplashProgressBar downloadProgressBar;

  @NonNull
  public final LinearLayout featureListContainer;

  @NonNull
  public final ImageView ivFeature1Icon;

  @NonNull
  public final ImageView ivFeature2Icon;

  @NonNull
  public final ImageView ivFeature3Icon;

  @NonNull
  public final ImageView ivStep4Image;

  @NonNull
  public final CommonSplashProgressBar loadingProgressBar;

  /**
   * Animation views are bound for steps 1, 3 and 4; step 4 also has the static ivStep4Image, and
   * step 2 has neither.
   */
  @NonNull
  public final LottieAnimationView lottieStep1;

  @NonNull
  public final LottieAnimationView lottieStep3;

  @NonNull
  public final LottieAnimationView lottieStep4;

  /**
   * The four step rows; only steps 1 to 3 have matching description text, description container,
   * status frame, check image and progress bar fields below.
   */
  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final LinearLayout step2;

  @NonNull
  public final LinearLayout step3;

  @NonNull
  public final LinearLayout step4;

  @NonNull
  public final TextView stepDesc1;

  @NonNull
  public final LinearLayout stepDesc1Container;

  @NonNull
  public final TextView stepDesc2;

  @NonNull
  public final LinearLayout stepDesc2Container;

  @NonNull
  public final TextView stepDesc3;

  @NonNull
  public final LinearLayout stepDesc3Container;

  @NonNull
  public final ImageView stepStatusCheck1;

  @NonNull
  public final ImageView stepStatusCheck2;

  @NonNull
  public final ImageView stepStatusCheck3;

  /**
   * Each status frame shares its number with a check image and a progress bar; the binding stores
   * them separately and does not itself switch which one is visible.
   */
  @NonNull
  public final FrameLayout stepStatusContainer1;

  @NonNull
  public final FrameLayout stepStatusContainer2;

  @NonNull
  public final FrameLayout stepStatusContainer3;

  @NonNull
  public final CommonSplashProgressBar stepStatusProgress1;

  @NonNull
  public final CommonSplashProgressBar stepStatusProgress2;

  @NonNull
  public final CommonSplashProgressBar stepStatusProgress3;

  @NonNull
  public final TextView tvAppUpToDateTitle;

  @NonNull
  public final TextView tvDownloadingInfo;

  /**
   * Feature rows come as icon, title and value triples numbered 1 to 3, and each of the nine views
   * is looked up on its own.
   */
  @NonNull
  public final TextView tvFeature1Title;

  @NonNull
  public final TextView tvFeature1Value;

  @NonNull
  public final TextView tvFeature2Title;

  @NonNull
  public final TextView tvFeature2Value;

  @NonNull
  public final TextView tvFeature3Title;

  @NonNull
  public final TextView tvFeature3Value;

  /**
   * Several title views (tvTitle, tvUpdateTitle, tvUpdatingTitle, tvAppUpToDateTitle) are bound
   * side by side; which one is shown at a time is not decided in this class.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateDescription;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdatingTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null. The argument order must match the call in bind exactly: many parameters share a
   * type, so a swap would still compile and silently wire the wrong view to a field.
   */
  private DialogCheckUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerButton buttonContinue, @NonNull ShimmerButton buttonUpdate,
      @NonNull LinearLayout dialogContainer, @NonNull CommonSplashProgressBar downloadProgressBar,
      @NonNull LinearLayout featureListContainer, @NonNull ImageView ivFeature1Icon,
      @NonNull ImageView ivFeature2Icon, @NonNull ImageView ivFeature3Icon,
      @NonNull ImageView ivStep4Image, @NonNull CommonSplashProgressBar loadingProgressBar,
      @NonNull LottieAnimationView lottieStep1, @NonNull LottieAnimationView lottieStep3,
      @NonNull LottieAnimationView lottieStep4, @NonNull LinearLayout step1,
      @NonNull LinearLayout step2, @NonNull LinearLayout step3, @NonNull LinearLayout step4,
      @NonNull TextView stepDesc1, @NonNull LinearLayout stepDesc1Container,
      @NonNull TextView stepDesc2, @NonNull LinearLayout stepDesc2Container,
      @NonNull TextView stepDesc3, @NonNull LinearLayout stepDesc3Container,
      @NonNull ImageView stepStatusCheck1, @NonNull ImageView stepStatusCheck2,
      @NonNull ImageView stepStatusCheck3, @NonNull FrameLayout stepStatusContainer1,
      @NonNull FrameLayout stepStatusContainer2, @NonNull FrameLayout stepStatusContainer3,
      @NonNull CommonSplashProgressBar stepStatusProgress1,
      @NonNull CommonSplashProgressBar stepStatusProgress2,
      @NonNull CommonSplashProgressBar stepStatusProgress3, @NonNull TextView tvAppUpToDateTitle,
      @NonNull TextView tvDownloadingInfo, @NonNull TextView tvFeature1Title,
      @NonNull TextView tvFeature1Value, @NonNull TextView tvFeature2Title,
      @NonNull TextView tvFeature2Value, @NonNull TextView tvFeature3Title,
      @NonNull TextView tvFeature3Value, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateDescription, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvUpdatingTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonUpdate = buttonUpdate;
    this.dialogContainer = dialogContainer;
    this.downloadProgressBar = downloadProgressBar;
    this.featureListContainer = featureListContainer;
    this.ivFeature1Icon = ivFeature1Icon;
    this.ivFeature2Icon = ivFeature2Icon;
    this.ivFeature3Icon = ivFeature3Icon;
    this.ivStep4Image = ivStep4Image;
    this.loadingProgressBar = loadingProgressBar;
    this.lottieStep1 = lottieStep1;
    this.lottieStep3 = lottieStep3;
    this.lottieStep4 = lottieStep4;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.stepDesc1 = stepDesc1;
    this.stepDesc1Container = stepDesc1Container;
    this.stepDesc2 = stepDesc2;
    this.stepDesc2Container = stepDesc2Container;
    this.stepDesc3 = stepDesc3;
    this.stepDesc3Container = stepDesc3Container;
    this.stepStatusCheck1 = stepStatusCheck1;
    this.stepStatusCheck2 = stepStatusCheck2;
    this.stepStatusCheck3 = stepStatusCheck3;
    this.stepStatusContainer1 = stepStatusContainer1;
    this.stepStatusContainer2 = stepStatusContainer2;
    this.stepStatusContainer3 = stepStatusContainer3;
    this.stepStatusProgress1 = stepStatusProgress1;
    this.stepStatusProgress2 = stepStatusProgress2;
    this.stepStatusProgress3 = stepStatusProgress3;
    this.tvAppUpToDateTitle = tvAppUpToDateTitle;
    this.tvDownloadingInfo = tvDownloadingInfo;
    this.tvFeature1Title = tvFeature1Title;
    this.tvFeature1Value = tvFeature1Value;
    this.tvFeature2Title = tvFeature2Title;
    this.tvFeature2Value = tvFeature2Value;
    this.tvFeature3Title = tvFeature3Title;
    this.tvFeature3Value = tvFeature3Value;
    this.tvTitle = tvTitle;
    this.tvUpdateDescription = tvUpdateDescription;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdatingTitle = tvUpdatingTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout params from any container and is not
   * attached anywhere; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself when asked. This way the
   * inflater returns the layout root rather than the parent, and bind always receives that root.
   */
  @NonNull
  public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even with attachToRoot false, lets the inflater build layout params of the
    // parent's type from the root's layout attributes.
    View root = inflater.inflate(R.layout.dialog_check_update, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is absent the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks each required child in declaration order and returns a binding only when all of them
   * exist; otherwise it throws, naming the first absent ID. Nothing is inflated here, so rootView
   * must already be the root of this layout's tree.
   */
  @NonNull
  public static DialogCheckUpdateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can still read the ID that failed.
    int id;
    // A labeled block used as a jump target: any break skips the construction at its end and lands
    // on the throw, keeping each lookup a flat check instead of nested ifs.
    missingId: {
      // The ID is stored before each lookup, so if this lookup fails, id already names the absent
      // view for the exception message.
      id = R.id.button_continue;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. The cast throws ClassCastException if a view with this ID
      // exists but has another type.
      ShimmerButton buttonContinue = (ShimmerButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_update;
      ShimmerButton buttonUpdate = (ShimmerButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      LinearLayout dialogContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      CommonSplashProgressBar downloadProgressBar = (CommonSplashProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.feature_list_container;
      LinearLayout featureListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (featureListContainer == null) {
        break missingId;
      }

      id = R.id.ivFeature1Icon;
      ImageView ivFeature1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeature1Icon == null) {
        break missingId;
      }

      id = R.id.ivFeature2Icon;
      ImageView ivFeature2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeature2Icon == null) {
        break missingId;
      }

      id = R.id.ivFeature3Icon;
      ImageView ivFeature3Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeature3Icon == null) {
        break missingId;
      }

      id = R.id.ivStep4Image;
      ImageView ivStep4Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStep4Image == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      CommonSplashProgressBar loadingProgressBar = (CommonSplashProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.lottieStep1;
      // Lottie views are looked up like any other view; whether an animation has been assigned to
      // them is not checked here.
      LottieAnimationView lottieStep1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieStep1 == null) {
        break missingId;
      }

      id = R.id.lottieStep3;
      LottieAnimationView lottieStep3 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieStep3 == null) {
        break missingId;
      }

      id = R.id.lottieStep4;
      LottieAnimationView lottieStep4 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieStep4 == null) {
        break missingId;
      }

      id = R.id.step_1;
      LinearLayout step1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      LinearLayout step2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      LinearLayout step3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_4;
      LinearLayout step4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step_desc_1;
      TextView stepDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepDesc1 == null) {
        break missingId;
      }

      id = R.id.step_desc_1_container;
      LinearLayout stepDesc1Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepDesc1Container == null) {
        break missingId;
      }

      id = R.id.step_desc_2;
      TextView stepDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepDesc2 == null) {
        break missingId;
      }

      id = R.id.step_desc_2_container;
      LinearLayout stepDesc2Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepDesc2Container == null) {
        break missingId;
      }

      id = R.id.step_desc_3;
      TextView stepDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepDesc3 == null) {
        break missingId;
      }

      id = R.id.step_desc_3_container;
      LinearLayout stepDesc3Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepDesc3Container == null) {
        break missingId;
      }

      id = R.id.step_status_check_1;
      ImageView stepStatusCheck1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusCheck1 == null) {
        break missingId;
      }

      id = R.id.step_status_check_2;
      ImageView stepStatusCheck2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusCheck2 == null) {
        break missingId;
      }

      id = R.id.step_status_check_3;
      ImageView stepStatusCheck3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusCheck3 == null) {
        break missingId;
      }

      // Status frames are looked up after all three check images, following field order.
      // Reordering the lookups changes which ID is reported when several views are absent, but not
      // the result when all are present.
      id = R.id.step_status_container_1;
      FrameLayout stepStatusContainer1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusContainer1 == null) {
        break missingId;
      }

      id = R.id.step_status_container_2;
      FrameLayout stepStatusContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusContainer2 == null) {
        break missingId;
      }

      id = R.id.step_status_container_3;
      FrameLayout stepStatusContainer3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusContainer3 == null) {
        break missingId;
      }

      id = R.id.step_status_progress_1;
      CommonSplashProgressBar stepStatusProgress1 = (CommonSplashProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusProgress1 == null) {
        break missingId;
      }

      id = R.id.step_status_progress_2;
      CommonSplashProgressBar stepStatusProgress2 = (CommonSplashProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusProgress2 == null) {
        break missingId;
      }

      id = R.id.step_status_progress_3;
      CommonSplashProgressBar stepStatusProgress3 = (CommonSplashProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (stepStatusProgress3 == null) {
        break missingId;
      }

      id = R.id.tvAppUpToDateTitle;
      TextView tvAppUpToDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpToDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDownloadingInfo;
      TextView tvDownloadingInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingInfo == null) {
        break missingId;
      }

      id = R.id.tvFeature1Title;
      TextView tvFeature1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1Title == null) {
        break missingId;
      }

      id = R.id.tvFeature1Value;
      TextView tvFeature1Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1Value == null) {
        break missingId;
      }

      id = R.id.tvFeature2Title;
      TextView tvFeature2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2Title == null) {
        break missingId;
      }

      id = R.id.tvFeature2Value;
      TextView tvFeature2Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2Value == null) {
        break missingId;
      }

      id = R.id.tvFeature3Title;
      TextView tvFeature3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3Title == null) {
        break missingId;
      }

      id = R.id.tvFeature3Value;
      TextView tvFeature3Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3Value == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateDescription;
      TextView tvUpdateDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDescription == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdatingTitle;
      TextView tvUpdatingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatingTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast to RelativeLayout, so a
      // root of any other type throws ClassCastException here even though all children were found.
      return new DialogCheckUpdateBinding((RelativeLayout) rootView, buttonContinue, buttonUpdate,
          dialogContainer, downloadProgressBar, featureListContainer, ivFeature1Icon, ivFeature2Icon,
          ivFeature3Icon, ivStep4Image, loadingProgressBar, lottieStep1, lottieStep3, lottieStep4,
          step1, step2, step3, step4, stepDesc1, stepDesc1Container, stepDesc2, stepDesc2Container,
          stepDesc3, stepDesc3Container, stepStatusCheck1, stepStatusCheck2, stepStatusCheck3,
          stepStatusContainer1, stepStatusContainer2, stepStatusContainer3, stepStatusProgress1,
          stepStatusProgress2, stepStatusProgress3, tvAppUpToDateTitle, tvDownloadingInfo,
          tvFeature1Title, tvFeature1Value, tvFeature2Title, tvFeature2Value, tvFeature3Title,
          tvFeature3Value, tvTitle, tvUpdateDescription, tvUpdateTitle, tvUpdatingTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so a failed lookup of R.id.tvTitle yields a message ending in
    // id/tvTitle. Throwing means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
