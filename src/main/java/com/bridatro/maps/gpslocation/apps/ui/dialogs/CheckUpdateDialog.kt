/*
 * Shows a timed check-update dialog. It opens on a loading panel whose bar an animator moves from
 * 0 to 100 over 2.5 s, then swaps to a result panel. A stored config flag and the subscription
 * state pick the result: non-subscribers see a standard-level summary with staggered row
 * animations once, and everyone else sees the maximum-protection summary filled by
 * bindNoPremiumStatus. The full-protection button dismisses the dialog and then calls inputState.
 * DownloadAnimationEndListener reaches into this dialog's binding, bindNoPremiumStatus and
 * animationFinished to make the same swap to the maximum-protection result.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.DialogCheckUpdateBinding
import com.bridatro.maps.gpslocation.apps.utils.Utils

class CheckUpdateDialog(
    private val activity: FragmentActivity,
    private val inputState: (CheckUpdateAction) -> Unit,
) :
    CommonDialog<DialogCheckUpdateBinding>(activity, DialogCheckUpdateBinding::inflate) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Set to true only after the maximum-protection result is bound, here or in
     * DownloadAnimationEndListener; the standard-level path leaves it false.
     */
    var animationFinished = false

    /**
     * Both overrides ask the base dialog for dark status-bar and navigation-bar icons.
     */
    override fun navigationBarIconType(): IconType {
        return IconType.DARK
    }

    override fun statusBarIconType(): IconType {
        return IconType.DARK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setColoredText(
            binding.tvNoPremiumDatabaseStatus,
            R.string.detect_radars_early,
            activity.getColor(R.color.app_color_secondary)
        )
        // Only the loading panel is visible at the start. The result and download panels stay gone
        // until an animation end switches them.
        binding.loadingContainer.visibility = View.VISIBLE
        binding.noPremiumContainer.visibility = View.GONE
        binding.downloadContainer.visibility = View.GONE
        binding.progressBar.apply {
            isHorizontal = true
            setTrackColor(R.color.black)
            setIndicatorColor(R.color.app_color_progressbar_splash)
            setProgress(INITIAL_VALUE)
        }
        binding.downloadProgressBar.apply {
            isHorizontal = true
            setTrackColor(R.color.black)
            setIndicatorColor(R.color.app_color_progressbar_splash)
            setProgress(INITIAL_VALUE)
        }
        // In both result panels this button closes the dialog and hands over to the caller (the radar screen).
        binding.btnNoPremiumFullProtection.setTouchClickListener { dismiss(); inputState(CheckUpdateAction()) }

        // Worked timing: values 0 to 100 over 2500 ms with ease-in-out, so progress passes 50
        // around the 1250 ms midpoint. Each tick writes the current int to progressBar.
        val loadingAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 2500L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Int
                binding.progressBar.setProgress(progress)
            }
        }

        // onAnimationEnd also fires when the animator is cancelled, which is why the attach check
        // below comes first.
        loadingAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Nothing is shown or stored once the dialog has closed.
                if (!binding.root.isAttachedToWindow) return
                // Reads the show-once flag from the config store, giving false if it was never
                // written. The cast below expects the stored value to be a Boolean.
                val showDialog =
                    LocalDatabase.get(
                        "show_check_update_dialog",
                        DefaultValue.BooleanDefault(false),
                        PreferenceType.Config
                    )
                // The standard-level result is shown only once, and never to subscribers
                if (!(showDialog as Boolean) && !SubscriptionUtils.isPremium()) {
                    // The flag is written before any UI work, so the standard result shows at most
                    // once for each stored config, even if the user closes the dialog right away.
                    LocalDatabase.putConfig(true, "show_check_update_dialog")
                    // Inside run, binding. and this. refer to the same binding object.
                    binding.run {
                        // Orange background, green shimmering button and orange value text mark
                        // the standard level. bindNoPremiumStatus sets the green, non-shimmering
                        // styles in their place.
                        binding.noPremiumDatabaseStatusContainer.setBackgroundResource(R.drawable.bg_alpha_orange)
                        binding.btnNoPremiumFullProtection.setBackgroundResource(R.drawable.green_rounded_white)
                        binding.btnNoPremiumFullProtection.setShimmering(true)
                        binding.tvNoPremiumDatabaseStatusValue.setTextColor(
                            Color.parseColor("#FB974E")
                        )
                        this.tvNoPremiumDatabaseStatusValue.setText(R.string.check_update_standard_level)
                        binding.tvNoPremiumTitle.text =
                            activity.getString(R.string.database_analysis_result)
                        binding.tvNoPremiumDatabaseStatus.text =
                            activity.getString(R.string.check_update_standard_database_status)
                        binding.tvNoPremiumActiveRadarLabel.text =
                            activity.getString(R.string.check_update_active_radar_status_label)
                        binding.tvNoPremiumActiveRadarValue.text =
                            activity.getString(R.string.check_update_active_radar_status_value)
                        binding.tvNoPremiumMissingCoverageLabel.text =
                            activity.getString(R.string.check_update_missing_coverage_label)
                        binding.tvNoPremiumMissingCoverageValue.text =
                            activity.getString(R.string.check_update_missing_coverage_value)
                        binding.tvNoPremiumTotalCoverageLabel.text =
                            activity.getString(R.string.check_update_total_coverage_label)
                        binding.tvNoPremiumTotalCoverageValue.text =
                            activity.getString(R.string.check_update_total_coverage_value)
                        binding.tvNoPremiumInfo.text =
                            activity.getString(R.string.check_update_standard_info)
                        binding.btnNoPremiumFullProtection.setText(
                            activity.getString(R.string.check_update_update_and_activate_full_protection)
                        )
                    }
                    // The panels are swapped before the rows animate, so the rows animate while
                    // they can be seen.
                    binding.noPremiumContainer.visibility = View.VISIBLE
                    binding.loadingContainer.visibility = View.GONE
                    // Example: at density 2.0 each row starts 32 px low. Row 0 starts at once, row
                    // 1 after 120 ms and row 2 after 240 ms, each taking 250 ms, so the last row
                    // settles at 490 ms.
                    val startOffsetMs = 120L
                    val defaultDuration = 250L
                    val translateDp = 16f
                    val translatePx = translateDp * activity.resources.displayMetrics.density

                    listOf(
                        binding.noPremiumActiveRadarRow,
                        binding.noPremiumMissingCoverageRow,
                        binding.noPremiumTotalCoverageRow
                    ).forEachIndexed { index, view ->
                        view.alpha = 0f
                        // Alpha and offset are set before animate(), so each row stays hidden and
                        // lowered during its start delay.
                        view.translationY = translatePx

                        view.animate()
                            .alpha(1f)
                            .translationY(INITIAL_VALUE.toFloat())
                            .setStartDelay(startOffsetMs * index)
                            .setDuration(defaultDuration)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .start()
                    }
                } else {
                    // Subscribers, and anyone whose flag is already set, go straight to the
                    // maximum-protection result without row animation.
                    binding.noPremiumContainer.visibility = View.VISIBLE
                    binding.loadingContainer.visibility = View.GONE
                    bindNoPremiumStatus()
                    animationFinished = true
                }
            }

        })

        loadingAnimator.start()
    }

    /**
     * Only restyles and refills the result views. Callers must show noPremiumContainer and hide
     * the other panel themselves, as both callers do.
     */
    fun bindNoPremiumStatus() {
        binding.run {
            binding.noPremiumDatabaseStatusContainer.setBackgroundResource(R.drawable.bg_alpha_green)
            binding.btnNoPremiumFullProtection.setBackgroundResource(R.drawable.white_rounded)
            // Shimmer is turned off here because the standard-level path turns it on for the same
            // button.
            binding.btnNoPremiumFullProtection.setShimmering(false)
            this.tvNoPremiumDatabaseStatusValue.setTextColor(activity.getColor(R.color.app_color_green))
            this.tvNoPremiumDatabaseStatusValue.setText(R.string.check_update_protection_level_maximum)
            binding.tvNoPremiumTitle.text =
                activity.getString(R.string.database_analysis_result)
            binding.tvNoPremiumDatabaseStatus.text =
                activity.getString(R.string.check_update_protection_level_label)
            binding.tvNoPremiumDatabaseStatusValue.text =
                activity.getString(R.string.check_update_protection_level_value)
            binding.tvNoPremiumActiveRadarLabel.text =
                activity.getString(R.string.check_update_active_radar_status_label)
            binding.tvNoPremiumActiveRadarValue.text =
                activity.getString(R.string.check_update_active_radar_status_value)
            binding.tvNoPremiumMissingCoverageLabel.text =
                activity.getString(R.string.check_update_premium_data_unlocked_label)
            binding.tvNoPremiumMissingCoverageValue.text =
                activity.getString(R.string.check_update_premium_data_unlocked_value)
            binding.tvNoPremiumTotalCoverageLabel.text =
                activity.getString(R.string.check_update_total_coverage_label)
            binding.tvNoPremiumTotalCoverageValue.text =
                activity.getString(R.string.check_update_total_coverage_value)
            binding.tvNoPremiumInfo.text =
                activity.getString(R.string.check_update_premium_info)
            binding.btnNoPremiumFullProtection.setText(
                activity.getString(R.string.check_update_start_driving_protected)
            )
        }

    }


}
