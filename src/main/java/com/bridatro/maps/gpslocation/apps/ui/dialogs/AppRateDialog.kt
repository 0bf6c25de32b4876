/*
 * Shows a two-step rating dialog built on CommonRateDialog, passing it a rating layout, a store
 * layout and configs that tell the base class which view ids and string resources to use. In
 * onCreate it makes the dialog cancelable, sends the close view to back-press handling, stores the
 * bar's starting value in rating and posts an AppRateTask. applyRating and applyRatingForStore set
 * the bar to a given value, compare it with a threshold and post a follow-up runnable on the
 * caller's Handler after a fixed delay.
 */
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

class AppRateDialog(
    activity: Activity,
    rateListener: RateListener?,
) : CommonRateDialog<AdhRateDialogBinding, AdhStoreDialogBinding>(
    activity,
    AdhRateDialogBinding::inflate,
    AdhStoreDialogBinding::inflate,
    viewConfig = RateViewDialogConfig(
        titleRateRes = R.id.dialog_title,
        subtitleRateRes = null,
        titleStoreRes = R.id.dialog_title,
        subtitleStoreRes = null,
        leftRateButtonRes = R.id.adh_rate_cancel,
        rightRateButtonRes = R.id.adh_rate_now,
        leftStoreButtonRes = R.id.adh_store_cancel,
        rightStoreButtonRes = R.id.adh_store_summit,
        ratingBar = R.id.adh_rate_ratingbar,
    ),
    textConfig = RateTextDialogConfig(
        titleRateTextRes = R.string.like_our_app_we_d_love_your_feedback ,
        subtitleRateTextRes = null,
        titleStoreTextRes = com.github.cyvirel.utils.R.string.adh_design_bilgebulut_store_warning,
        subtitleStoreTextRes = null,
        leftRateButtonTextRes = com.github.cyvirel.utils.R.string.adh_cancel,
        rightRateButtonTextRes = com.github.cyvirel.utils.R.string.adh_rate_now,
        leftStoreButtonTextRes = com.github.cyvirel.utils.R.string.adh_cancel,
        rightStoreButtonTextRes = com.github.cyvirel.utils.R.string.adh_submit,
    ),
) {

    @JvmField internal var rating: Float = 0f

    init {
        // Only a non-null listener replaces the base class's rateListener, so passing null keeps
        // whatever the base class already holds.
        rateListener?.let { this.rateListener = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        binding.adhRateClose.setOnClickListener { onBackPressed() }
        // as com.google.firebase.sessions.a_2 case 2 (R8-merged) does: a star the user picks is the rating
        getRatingBar().setOnRatingChangeListener { _, fl, b -> if (b) { currentRating = fl.toInt(); updateButtonLabel(binding.adhRateNow, fl); binding.adhRateNow.alpha = 1.0f } }
        rating = binding.adhRateRatingbar.rating
        // Posting to the root view runs the task on a later pass of the UI thread's queue, after
        // onCreate has returned.
        binding.root.post(AppRateTask(this, 0))

    }


    fun applyRating(handler: Handler, ratingFor : Float) {
        binding.adhRateRatingbar.rating = ratingFor
        // Example: 1.0 takes the else branch and posts AppRateTask with 1, while 1.5 posts
        // DialogActionRunnable with flag 1. Either one runs 100 ms later on the given handler.
        if (ratingFor > 1f) {
            handler.postDelayed(DialogActionRunnable(this, handler, ratingFor, 1), 100)
        } else {
            handler.postDelayed(AppRateTask(this, 1), 100)
        }
    }

    fun applyRatingForStore(handler: Handler, ratingFor : Float) {
        binding.adhRateRatingbar.rating = ratingFor
        // Example: 4.0 posts DialogActionRunnable with flag 0, and only exactly 5.0 posts
        // AppRateStepTask. Either one runs 150 ms later.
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
