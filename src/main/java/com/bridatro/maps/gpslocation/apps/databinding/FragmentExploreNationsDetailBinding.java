/*
 * Binds the views of the fragment_explore_nations_detail layout to typed final fields: a scrolling
 * root holding an image, a progress bar and nine text views. The two inflate methods create the
 * layout and hand its root to bind, and bind also accepts a root inflated elsewhere. bind looks up
 * each child in declaration order and stops at the first one that is missing, throwing with that
 * view's resource name. Otherwise it passes every view to the private constructor, which only
 * stores them, so a returned binding never has an unset field.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentExploreNationsDetailBinding implements ViewBinding {
  /**
   * Scrolling root returned by getRoot. Unlike the other fields it is private and reached only
   * through that method.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCountryIllustration;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCapital;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOfficialLanguages;

  @NonNull
  public final TextView tvPopulation;

  @NonNull
  public final TextView tvTelephoneCode;

  @NonNull
  public final TextView tvTimeZone;

  private FragmentExploreNationsDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCountryIllustration, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCapital, @NonNull TextView tvCountryCode, @NonNull TextView tvCountryName,
      @NonNull TextView tvCurrency, @NonNull TextView tvLocation,
      @NonNull TextView tvOfficialLanguages, @NonNull TextView tvPopulation,
      @NonNull TextView tvTelephoneCode, @NonNull TextView tvTimeZone) {
    this.rootView = rootView;
    this.ivCountryIllustration = ivCountryIllustration;
    this.progressBar = progressBar;
    this.tvCapital = tvCapital;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
    this.tvCurrency = tvCurrency;
    this.tvLocation = tvLocation;
    this.tvOfficialLanguages = tvOfficialLanguages;
    this.tvPopulation = tvPopulation;
    this.tvTelephoneCode = tvTelephoneCode;
    this.tvTimeZone = tvTimeZone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreNationsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreNationsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent to generate the root's layout params, because attaching is
    // forced off here. Attaching then depends solely on the flag, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_explore_nations_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreNationsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block. That bypasses the return and reaches
    // the code that reports the last id assigned.
    missingId: {
      // Setting id before the lookup is what lets the error path name this view if it is missing.
      id = R.id.ivCountryIllustration;
      // The child search does not test the root itself, and the cast fails with ClassCastException
      // if this id belongs to a view that is not an ImageView.
      ImageView ivCountryIllustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountryIllustration == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCapital;
      TextView tvCapital = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCapital == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvOfficialLanguages;
      TextView tvOfficialLanguages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialLanguages == null) {
        break missingId;
      }

      id = R.id.tvPopulation;
      TextView tvPopulation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopulation == null) {
        break missingId;
      }

      id = R.id.tvTelephoneCode;
      TextView tvTelephoneCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTelephoneCode == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      TextView tvTimeZone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a NestedScrollView throws here,
      // and only after all eleven child lookups have passed.
      return new FragmentExploreNationsDetailBinding((NestedScrollView) rootView,
          ivCountryIllustration, progressBar, tvCapital, tvCountryCode, tvCountryName, tvCurrency,
          tvLocation, tvOfficialLanguages, tvPopulation, tvTelephoneCode, tvTimeZone);
    }
    // Example: if ivCountryIllustration and progressBar are found but tvCapital is not, id still
    // equals R.id.tvCapital. getResourceName turns it into a readable name, and the
    // NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
