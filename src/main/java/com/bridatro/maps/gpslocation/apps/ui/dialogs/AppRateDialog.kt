package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.github.cyvirel.base.dialog.rate_dialog.CommonRateDialog
import com.github.cyvirel.base.dialog.rate_dialog.RateListener
import com.github.cyvirel.base.dialog.rate_dialog.RateTextDialogConfig
import com.github.cyvirel.base.dialog.rate_dialog.RateViewDialogConfig
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.AdhRateDialogBinding
import com.bridatro.maps.gpslocation.apps.databinding.AdhStoreDialogBinding

/**
 * Rate dialog built on CommonRateDialog. viewConfig maps each slot to a view id and textConfig
 * maps the same slots to string resources.
 */
class AppRateDialog(
    private val activity: Activity,
    private val rateListener: RateListener?,
) : CommonRateDialog<AdhRateDialogBinding, AdhStoreDialogBinding>(
    activity,
    AdhRateDialogBinding::inflate,
    AdhStoreDialogBinding::inflate,
    viewConfig = RateViewDialogConfig(
        rateDialogText = R.id.dialog_title,
        rateDialogEmoji = null,
        rateDialogLottie = R.id.dialog_title,
        rateDialogLottieAssetPath = null,
        dialogLayoutCancelButton = R.id.adh_rate_cancel,
        dialogLayoutRateButton = R.id.adh_rate_now,
        dialogLayoutStoreCancelButton = R.id.adh_store_cancel,
        dialogLayoutStoreRateButton = R.id.adh_store_summit,
        dialogLayoutRatingBar = R.id.adh_rate_ratingbar,
    ),
    textConfig = RateTextDialogConfig(
        rateDialogText = R.string.like_our_app_we_d_love_your_feedback ,
        rateDialogEmoji = null,
        rateDialogLottie = com.github.cyvirel.utils.R.string.adh_design_bilgebulut_store_warning,
        rateDialogLottieAssetPath = null,
        dialogLayoutCancelButton = com.github.cyvirel.utils.R.string.adh_cancel,
        dialogLayoutRateButton = com.github.cyvirel.utils.R.string.adh_rate_now,
        dialogLayoutStoreCancelButton = com.github.cyvirel.utils.R.string.adh_cancel,
        dialogLayoutStoreRateButton = com.github.cyvirel.utils.R.string.adh_submit,
    ),
) {

    private var rating: Float = 0f

    init {
        // With a null rateListener, the listener inherited from the base class is left as it was.
        rateListener?.let { listener = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        binding.adhRateClose.setOnClickListener { onBackPressed() }
        ratingBar.setOnRatingChangeListener { ratingBar, fl, b -> }
        // Takes the bar's value once, at creation, before the task posted below runs.
        rating = binding.adhRateRatingbar.rating
        // Posting to the root view runs AppRateTask on the UI thread after onCreate has returned.
        binding.root.post(AppRateTask(this, 0))

    }


    /**
     * Sets the bar, then waits 100 ms. Above one star it hands off to DialogActionRunnable with 1.
     * At one star or less, for example 1.0, it posts AppRateTask with 1.
     */
    private fun applyRating(handler: Handler, ratingFor : Float) {
        binding.adhRateRatingbar.rating = ratingFor
        if (ratingFor > 1f) {
            handler.postDelayed(DialogActionRunnable(this, handler, ratingFor, 1), 100)
        } else {
            handler.postDelayed(AppRateTask(this, 1), 100)
        }
    }

    /**
     * Store variant with a 150 ms delay. Below five stars it goes to DialogActionRunnable with 0.
     * At exactly 5.0 it posts AppRateStepTask with 1.
     */
    private fun applyRatingForStore(handler: Handler, ratingFor : Float) {
        binding.adhRateRatingbar.rating = ratingFor
        if (ratingFor < 5f) {
            handler.postDelayed(DialogActionRunnable(this, handler, ratingFor, 0), 150)
        } else {
            handler.postDelayed(AppRateStepTask(this, handler, 1), 150)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
