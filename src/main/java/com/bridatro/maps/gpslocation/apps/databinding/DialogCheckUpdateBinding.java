/*
 * Wraps an inflated dialog_check_update layout and exposes each required child of its
 * RelativeLayout root as a public final field. Both inflate overloads end in bind, which looks up
 * all 22 children by id in a fixed order and passes them, with the root, to the private
 * constructor. As a result, every instance holds non-null references. If any child is absent, bind
 * throws a NullPointerException naming the first missing id instead of returning a partly filled
 * binding.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.CommonSplashProgressBar;
import com.github.cyvirel.base.component.view.ShimmerButton;
import com.bridatro.maps.gpslocation.apps.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are set once and
 * never looked up again, so views later swapped into the hierarchy are not reflected here.
 */
public final class DialogCheckUpdateBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so the layout's root element must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShimmerButton btnNoPremiumFullProtection;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final CommonSplashProgressBar downloadProgressBar;

  @NonNull
  public final LinearLayout loadingContainer;

  /**
   * Each no-premium row and its label and value TextViews get their own field, so a caller can
   * fill or hide one row without walking the hierarchy.
   */
  @NonNull
  public final LinearLayout noPremiumActiveRadarRow;

  @NonNull
  public final LinearLayout noPremiumContainer;

  @NonNull
  public final LinearLayout noPremiumDatabaseStatusContainer;

  @NonNull
  public final LinearLayout noPremiumMissingCoverageRow;

  @NonNull
  public final LinearLayout noPremiumTotalCoverageRow;

  @NonNull
  public final CommonSplashProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNoPremiumActiveRadarLabel;

  @NonNull
  public final TextView tvNoPremiumActiveRadarValue;

  @NonNull
  public final TextView tvNoPremiumDatabaseStatus;

  @NonNull
  public final TextView tvNoPremiumDatabaseStatusValue;

  @NonNull
  public final TextView tvNoPremiumInfo;

  @NonNull
  public final TextView tvNoPremiumMissingCoverageLabel;

  @NonNull
  public final TextView tvNoPremiumMissingCoverageValue;

  @NonNull
  public final TextView tvNoPremiumTitle;

  @NonNull
  public final TextView tvNoPremiumTotalCoverageLabel;

  @NonNull
  public final TextView tvNoPremiumTotalCoverageValue;

  @NonNull
  public final TextView tvTitle;

  private DialogCheckUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerButton btnNoPremiumFullProtection,
      @NonNull LinearLayout downloadContainer,
      @NonNull CommonSplashProgressBar downloadProgressBar,
      @NonNull LinearLayout loadingContainer,
      @NonNull LinearLayout noPremiumActiveRadarRow, @NonNull LinearLayout noPremiumContainer,
      @NonNull LinearLayout noPremiumDatabaseStatusContainer,
      @NonNull LinearLayout noPremiumMissingCoverageRow,
      @NonNull LinearLayout noPremiumTotalCoverageRow,
      @NonNull CommonSplashProgressBar progressBar, @NonNull TextView tvDesc,
      @NonNull TextView tvNoPremiumActiveRadarLabel,
      @NonNull TextView tvNoPremiumActiveRadarValue,
      @NonNull TextView tvNoPremiumDatabaseStatus,
      @NonNull TextView tvNoPremiumDatabaseStatusValue, @NonNull TextView tvNoPremiumInfo,
      @NonNull TextView tvNoPremiumMissingCoverageLabel,
      @NonNull TextView tvNoPremiumMissingCoverageValue,
      @NonNull TextView tvNoPremiumTitle, @NonNull TextView tvNoPremiumTotalCoverageLabel,
      @NonNull TextView tvNoPremiumTotalCoverageValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNoPremiumFullProtection = btnNoPremiumFullProtection;
    this.downloadContainer = downloadContainer;
    this.downloadProgressBar = downloadProgressBar;
    this.loadingContainer = loadingContainer;
    this.noPremiumActiveRadarRow = noPremiumActiveRadarRow;
    this.noPremiumContainer = noPremiumContainer;
    this.noPremiumDatabaseStatusContainer = noPremiumDatabaseStatusContainer;
    this.noPremiumMissingCoverageRow = noPremiumMissingCoverageRow;
    this.noPremiumTotalCoverageRow = noPremiumTotalCoverageRow;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvNoPremiumActiveRadarLabel = tvNoPremiumActiveRadarLabel;
    this.tvNoPremiumActiveRadarValue = tvNoPremiumActiveRadarValue;
    this.tvNoPremiumDatabaseStatus = tvNoPremiumDatabaseStatus;
    this.tvNoPremiumDatabaseStatusValue = tvNoPremiumDatabaseStatusValue;
    this.tvNoPremiumInfo = tvNoPremiumInfo;
    this.tvNoPremiumMissingCoverageLabel = tvNoPremiumMissingCoverageLabel;
    this.tvNoPremiumMissingCoverageValue = tvNoPremiumMissingCoverageValue;
    this.tvNoPremiumTitle = tvNoPremiumTitle;
    this.tvNoPremiumTotalCoverageLabel = tvNoPremiumTotalCoverageLabel;
    this.tvNoPremiumTotalCoverageValue = tvNoPremiumTotalCoverageValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, narrowed to RelativeLayout through a covariant override of
    // the ViewBinding method.
    return rootView;
  }

  @NonNull
  public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to build LayoutParams from,
    // and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams of
    // parent's type. Attaching is left to the explicit addView below, so the returned View is
    // always the layout root.
    View root = inflater.inflate(R.layout.dialog_check_update, parent, false);
    // Attaching happens before bind, but bind only searches below root, so where root sits does
    // not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only ones from inflate, as long as it is a
   * RelativeLayout holding all 22 ids beneath it.
   */
  @NonNull
  public static DialogCheckUpdateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id left in "id" for the error report.
    int id;
    // The labelled block lets each failed lookup jump straight past the return to the error code.
    // The label and the later String share a name legally, because Java keeps labels and variables
    // in separate namespaces.
    missingId: {
      id = R.id.btnNoPremiumFullProtection;
      // Lookups run in this fixed order, so when several views are absent, only the first one
      // listed is reported. A view found under the right id but of another class fails its cast
      // with ClassCastException rather than producing the message below.
      ShimmerButton btnNoPremiumFullProtection = (ShimmerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNoPremiumFullProtection == null) {
        break missingId;
      }

      id = R.id.download_container;
      LinearLayout downloadContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      CommonSplashProgressBar downloadProgressBar = (CommonSplashProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.no_premium_active_radar_row;
      LinearLayout noPremiumActiveRadarRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPremiumActiveRadarRow == null) {
        break missingId;
      }

      id = R.id.no_premium_container;
      LinearLayout noPremiumContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPremiumContainer == null) {
        break missingId;
      }

      id = R.id.no_premium_database_status_container;
      LinearLayout noPremiumDatabaseStatusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPremiumDatabaseStatusContainer == null) {
        break missingId;
      }

      id = R.id.no_premium_missing_coverage_row;
      LinearLayout noPremiumMissingCoverageRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPremiumMissingCoverageRow == null) {
        break missingId;
      }

      id = R.id.no_premium_total_coverage_row;
      LinearLayout noPremiumTotalCoverageRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPremiumTotalCoverageRow == null) {
        break missingId;
      }

      // Same class as downloadProgressBar but a distinct id, so the two are bound as separate
      // fields.
      id = R.id.progressBar;
      CommonSplashProgressBar progressBar = (CommonSplashProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: if tvDesc is the first missing view, the ten lookups above succeed, id is left
      // holding R.id.tvDesc, and the break skips every later lookup.
      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumActiveRadarLabel;
      TextView tvNoPremiumActiveRadarLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumActiveRadarLabel == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumActiveRadarValue;
      TextView tvNoPremiumActiveRadarValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumActiveRadarValue == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumDatabaseStatus;
      TextView tvNoPremiumDatabaseStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumDatabaseStatus == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumDatabaseStatusValue;
      TextView tvNoPremiumDatabaseStatusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumDatabaseStatusValue == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumInfo;
      TextView tvNoPremiumInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumInfo == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumMissingCoverageLabel;
      TextView tvNoPremiumMissingCoverageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumMissingCoverageLabel == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumMissingCoverageValue;
      TextView tvNoPremiumMissingCoverageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumMissingCoverageValue == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumTitle;
      TextView tvNoPremiumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumTotalCoverageLabel;
      TextView tvNoPremiumTotalCoverageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumTotalCoverageLabel == null) {
        break missingId;
      }

      id = R.id.tvNoPremiumTotalCoverageValue;
      TextView tvNoPremiumTotalCoverageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPremiumTotalCoverageValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 22 children were found. The root cast happens here, last, so a root
      // of the wrong class is detected only after the child checks pass.
      return new DialogCheckUpdateBinding((RelativeLayout) rootView, btnNoPremiumFullProtection,
          downloadContainer, downloadProgressBar, loadingContainer, noPremiumActiveRadarRow,
          noPremiumContainer, noPremiumDatabaseStatusContainer, noPremiumMissingCoverageRow,
          noPremiumTotalCoverageRow, progressBar, tvDesc, tvNoPremiumActiveRadarLabel,
          tvNoPremiumActiveRadarValue, tvNoPremiumDatabaseStatus, tvNoPremiumDatabaseStatusValue,
          tvNoPremiumInfo, tvNoPremiumMissingCoverageLabel, tvNoPremiumMissingCoverageValue,
          tvNoPremiumTitle, tvNoPremiumTotalCoverageLabel, tvNoPremiumTotalCoverageValue, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view; in the tvDesc example it ends in id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
