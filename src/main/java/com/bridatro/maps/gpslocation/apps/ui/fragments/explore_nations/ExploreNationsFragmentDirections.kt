/*
 * Builds the navigation action from the explore-nations screen to the country detail screen. The
 * companion factory wraps a nullable ExploreNationsModel in a private NavDirections. Its actionId
 * names the action, and its arguments Bundle carries the model under explore_nations_detail.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.explore_nations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel
import java.io.Serializable

/**
 * The Safe-Args Directions class of exploreNationsFragment, as the plugin would generate it from nav_home:
 * action action_exploreNationsFragment_to_countryDetailFragment to exploreNationsDetailFragment, whose
 * argument explore_nations_detail is a nullable ExploreNationsModel.
 */
public class ExploreNationsFragmentDirections private constructor() {
  /**
   * Equality comes from the data class, so two directions with equal models are equal. The model
   * is held as given and is packed into a Bundle only when arguments is read.
   */
  private data class ActionExploreNationsFragmentToCountryDetailFragment(
    public val exploreNationsDetail: ExploreNationsModel?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_exploreNationsFragment_to_countryDetailFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The Bundle type is picked at runtime from ExploreNationsModel's class, trying Parcelable
        // before Serializable. A null model is still stored under the key, as null.
        if (Parcelable::class.java.isAssignableFrom(ExploreNationsModel::class.java)) {
          result.putParcelable("explore_nations_detail", this.exploreNationsDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExploreNationsModel::class.java)) {
          result.putSerializable("explore_nations_detail", this.exploreNationsDetail as Serializable?)
        } else {
          // If the model implements neither interface, reading arguments throws, so the failure
          // appears at navigation, not when the directions object is created.
          throw UnsupportedOperationException(ExploreNationsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Returns only the NavDirections interface, so callers never see the private class; hand the
     * result to NavController.navigate.
     */
    public fun actionExploreNationsFragmentToCountryDetailFragment(exploreNationsDetail: ExploreNationsModel?): NavDirections = ActionExploreNationsFragmentToCountryDetailFragment(exploreNationsDetail)
  }
}
