/*
 * Shows the detail screen for one nation. When the fragment is created it styles the status and
 * navigation bars. Once the view exists it logs a screen-seen analytics event, reads an
 * ExploreNationsModel stored under the "explore_nations_detail" argument key, copies its fields
 * into the binding's text views and loads its image with Glide. The progress bar is hidden and the
 * illustration shown when the image request ends, whether it succeeds or fails. If the arguments
 * or the model are missing, nothing is bound and the layout keeps its default content.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.explore_nations

import android.os.Build
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel
import com.bridatro.maps.gpslocation.apps.databinding.FragmentExploreNationsDetailBinding
import android.graphics.drawable.Drawable

class ExploreNationsDetailFragment :
    CommonFragment<FragmentExploreNationsDetailBinding>(FragmentExploreNationsDetailBinding::inflate) {
    /**
     * Stays null until onViewCreated finds a model of the expected type, and is read only within
     * that same method.
     */
    private var nationModel: ExploreNationsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars are styled in onCreate, before the view is inflated, with ScreenType.SHOW and
        // IconType.LIGHT.
        applyFragmentStatusBar(this@ExploreNationsDetailFragment, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this@ExploreNationsDetailFragment, ScreenType.SHOW, IconType.LIGHT)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is logged on every view creation, even when no model is found in the
        // arguments.
        FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "app_explore_nations_detail_screen_seen")
        arguments?.let { bundle ->
            val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "explore_nations_detail", ExploreNationsModel::class.java
                )
            } else {
                bundle.getSerializable("explore_nations_detail") as? ExploreNationsModel
            }

            // Binding happens only for a non-null model, so a missing or mistyped argument leaves
            // every view untouched.
            model?.let { loadedModel ->
                nationModel = loadedModel
                binding.apply {
                    nationModel?.let {

                        tvCountryName.text = it.getName()
                        tvCountryCode.text = it.detail.countryCode
                        tvCapital.text = it.getCapital()
                        tvTelephoneCode.text = it.detail.telephoneCode
                        tvPopulation.text = it.detail.population
                        tvCurrency.text = it.getCurrency()
                        tvLocation.text = it.locationName
                        tvOfficialLanguages.text = it.languageName
                        tvTimeZone.text = it.detail.timeZone

                        // The image load starts after all text fields are set. The progress bar
                        // stays visible until one of the listener callbacks runs.
                        Glide.with(ContextShare.getCurrentContext()).load(it.imageUrl)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // On failure the illustration view is still made visible, so
                                    // any error drawable the request sets can be seen.
                                    progressBar.visibility = View.GONE
                                    ivCountryIllustration.visibility = View.VISIBLE
                                    // Returning false lets Glide carry on with its default failure
                                    // handling on the target.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    progressBar.visibility = View.GONE
                                    ivCountryIllustration.visibility = View.VISIBLE
                                    // Returning false lets Glide set the loaded drawable into
                                    // ivCountryIllustration itself.
                                    return false
                                }

                            }).into(ivCountryIllustration)


                    }
                }
            }
        }


    }

}
