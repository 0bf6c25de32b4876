/*
 * Shows a non-cancelable star-rating dialog that uses the chosen star count and a remote-config
 * threshold to decide whether to thank the user or hand off to a separate store dialog, which is
 * built from a second binding factory. Button clicks and rating changes update currentRating,
 * currentResult and notifyOnDismiss. dismiss then reports currentResult to rateListener unless a
 * store hand-off cleared the flag. pendingResult and RateLifecycleCallbacks carry a result until
 * the host activity resumes. Show, dismiss and each submitted rating are logged through
 * FirebaseUtils.
 */
package com.github.cyvirel.base.dialog.rate_dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.utils.R
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.on_resume.OnResumeController
import com.bridatro.maps.gpslocation.apps.ui.dialogs.AppRateDialog
import com.willy.ratingbar.BaseRatingBar
import app.ratedialog.RateDialogRatingTask
import app.ratedialog.RateDialogStarter
import app.ratedialog.RateDialogStepTask
import app.ratedialog.RateDialogCallback

/**
 * The base dialog inflates VBRATE from onRateAction; VBSTORE is inflated separately for the store
 * dialog and kept in inflatedBinding.
 */
open class CommonRateDialog<VBRATE : ViewBinding, VBSTORE : ViewBinding>(
    @JvmField internal val activity: Activity,
    private val onRateAction: (LayoutInflater) -> VBRATE,
    private val bindingInflater: (LayoutInflater) -> VBSTORE,
    private val viewConfig: RateViewDialogConfig,
    private val textConfig: RateTextDialogConfig,
) : CommonDialog<VBRATE>(
    activity,
    onRateAction,
), View.OnClickListener {

    /**
     * The init block below runs after this initializer and always reassigns minStar, so this value
     * never survives construction.
     */
    internal var minStar: Int =
        RemoteConfigUtils.getInstance().getLong("rate_dialog_min_star").toInt()
            .takeIf { it > 0 } ?: 4
    /**
     * 0 means no star is chosen, and the right button refuses to submit while the value is 0.
     */
    internal var currentRating: Int = DEFAULT_VALUE
    private var rateBinding: VBRATE? = null
    @JvmField internal var inflatedBinding: VBSTORE? = null

    /**
     * Reuses RateSharedPrefs.instance, creating and storing one first when it is null, so later
     * dialogs share the same object.
     */
    @JvmField internal val sharedPrefs: RateSharedPrefs = run {
        if (RateSharedPrefs.instance == null) {
            RateSharedPrefs.instance = RateSharedPrefs(activity)
        }
        RateSharedPrefs.instance ?: RateSharedPrefs(activity)
    }

    /**
     * Reported by a dismiss that no button prepared, and restored after every dismiss.
     */
    internal val defaultResult = RateResult(dialogShowed = false, goneToStore = false, thanksClicked = false, givenRate = 0)

    internal var currentResult: RateResult = defaultResult
    /**
     * False only during a store hand-off, which stops the next dismiss from calling rateListener;
     * dismiss sets it back to true.
     */
    private var notifyOnDismiss: Boolean = true

    @JvmField var rateListener: RateListener? = null

    private var storeDialog: CommonStoreDialog<VBSTORE>? = null
    /**
     * Held until RateLifecycleCallbacks sees the host activity resume, then delivered once and
     * cleared; it is dropped unreported if the activity is destroyed first.
     */
    @JvmField internal var pendingResult: RateResult? = null
    /**
     * The cast means every instance must be an AppRateDialog; any other subclass fails at
     * construction with ClassCastException.
     */
    @JvmField internal val storeLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        RateLifecycleCallbacks(this as AppRateDialog)
    /**
     * Keeps the callbacks from being registered twice and lets RateLifecycleCallbacks unregister
     * them only once.
     */
    @JvmField internal var lifecycleCallbackRegistered: Boolean = false

    private lateinit var titleRate: TextView
    private var subtitleRate: TextView? = null
    private lateinit var leftRateButton: Button
    private lateinit var rightRateButton: Button
    private lateinit var ratingBar: BaseRatingBar

    init {
        setCancelable(false)
        // Only 1..5 is accepted from remote config here, otherwise the default is used.
        val minStarConfig = RemoteConfigUtils.getInstance().getLong("rate_dialog_min_star")
        // For example, a config value of 3 gives 3, while 0 or 7 falls back to 4.
        minStar = if (minStarConfig != 0L && minStarConfig <= 5L) minStarConfig.toInt() else 4
    }

    companion object {
        internal const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rateBinding = binding
        inflatedBinding = bindingInflater(layoutInflater)
        // View.post queues this task on the UI thread, so it runs after onCreate returns and the
        // views below are initialized.
        binding.root.post(RateDialogStarter(this, 0))

        // === View initialization ===
        titleRate = findViewById<TextView>(viewConfig.titleRateRes)!!
        // The subtitle is optional in both configs; the other four ids must exist in the content
        // view or the !! throws.
        viewConfig.subtitleRateRes?.let { subtitleRate = findViewById(it) }
        leftRateButton = findViewById<Button>(viewConfig.leftRateButtonRes)!!
        rightRateButton = findViewById<Button>(viewConfig.rightRateButtonRes)!!
        ratingBar = findViewById<BaseRatingBar>(viewConfig.ratingBar)!!

        // === Initialize text  ===
        titleRate.text = context.getString(textConfig.titleRateTextRes)
        textConfig.subtitleRateTextRes?.let {
            subtitleRate?.text = context.getString(it)
        }
        leftRateButton.text = context.getString(textConfig.leftRateButtonTextRes)
        rightRateButton.text = context.getString(textConfig.rightRateButtonTextRes)
        // Restores currentRating into the bar, so a fresh dialog shows zero stars.
        getRatingBar().rating = currentRating.toFloat()

        // === Event binding ===
        leftRateButton.setTouchClickListener(this, "rate_dialog_" + "left" + "_button")
        // Both buttons route clicks to onClick below, which tells them apart by identity.
        rightRateButton.setTouchClickListener(this, "rate_dialog_" + "right" + "_button")

        // Tapping the star count already selected clears the choice: with 4 chosen, tapping the
        // fourth star again delivers 4.0, sets currentRating to 0 and restores the right button's
        // background.
        getRatingBar().setOnRatingChangeListener { _: BaseRatingBar, rating: Float, _: Boolean ->
            if (rating == currentRating.toFloat()) {
                currentRating = DEFAULT_VALUE
                rightRateButton.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.adh_rate_button_layer_list
                )
                updateButtonLabel(rightRateButton, rating)
            } else {
                // toInt truncates, so a half-star 3.5 would count as 3.
                currentRating = rating.toInt()
            }
        }

        // === Store dialog ===
        val blur = isBlur()
        val rateConfirmCallback: () -> Unit = {
            pendingResult = RateResult(
                dialogShowed = true,
                goneToStore = false,
                thanksClicked = false,
                givenRate = currentRating
            )
            if (!lifecycleCallbackRegistered) {
                activity.application.registerActivityLifecycleCallbacks(storeLifecycleCallbacks)
                lifecycleCallbackRegistered = true
            }
        }
        val rateLaterCallback: () -> Unit = {
            currentResult = RateResult(
                dialogShowed = false,
                goneToStore = false,
                thanksClicked = true,
                givenRate = currentRating
            )
            notifyOnDismiss = true
        }
        val rateGoToStoreCallback: () -> Unit = {
            storeDialog?.dismiss()
        }
        // Rebuilt on every onCreate with the store binding factory; its bind, rated and dismissed
        // hooks are RateDialogCallback instances on this dialog, told apart by the index 0, 1 or
        // 2.
        storeDialog = CommonStoreDialog(
            activity,
            blur,
            vbf = bindingInflater,
            onBind = RateDialogCallback(this, 0),
            viewConfig = viewConfig,
            textConfig = textConfig,
            onRated = RateDialogCallback(this, 1),
            onDismissed = RateDialogCallback(this, 2),
        )
    }

    /**
     * Snapshots the flag and result and resets both before closing, so a repeated dismiss, or one
     * no button prepared, reports defaultResult. isShowing is read before super.dismiss clears it,
     * so the dismissed event is logged only when the dialog was on screen, while the listener is
     * called whenever the flag was set.
     */
    final override fun dismiss() {
        val shouldNotify = notifyOnDismiss
        val result = currentResult
        notifyOnDismiss = true
        currentResult = defaultResult
        val wasShowing = isShowing
        super.dismiss()
        if (shouldNotify) {
            rateListener?.onResult(result)
        }
        if (wasShowing) {
            FirebaseUtils.logEvent(context, "ratedialog_dismissed")
        }
    }

    final override fun show() {
        super.show()
        FirebaseUtils.logEvent(context, "ratedialog_showed")
    }

    /**
     * Sets the bar at once, then schedules the next task on the given handler 150 ms later: a
     * RateDialogStepTask with last argument 0 below 5 stars, or a RateDialogRatingTask at 5.
     */
    fun applyRatingWithDelayHigh(handler: Handler, rating: Float) {
        this.getRatingBar().rating = rating
        if (rating < 5) {
            handler.postDelayed(
                RateDialogStepTask(this, handler, rating, 0),
                150
            )
        } else {
            handler.postDelayed(
                RateDialogRatingTask(this, handler, 1),
                150
            )
        }
    }

    /**
     * Works like applyRatingWithDelayHigh but with a 100 ms delay and the bound at the low end: a
     * RateDialogStepTask above 1 star, or a RateDialogStarter with index 1 at or below 1.
     */
    fun applyRatingWithDelay(handler: Handler, rating: Float) {
        this.getRatingBar().rating = rating
        if (rating > 1) {
            handler.postDelayed(
                RateDialogStepTask(this, handler, rating, 1),
                100
            )
        } else {
            handler.postDelayed(
                RateDialogStarter(this, 1),
                100
            )
        }
    }

    fun getRatingBar(): BaseRatingBar = ratingBar

    /**
     * Compares against minStar; with minStar 4, a rating of 3.0 shows adh_submit at half opacity
     * and 4.0 shows adh_rate_now fully opaque.
     */
    fun updateButtonLabel(button: Button, rating: Float) {
        val context = button.context
        button.text = if (rating >= minStar) {
            context.getString(R.string.adh_rate_now)
        } else {
            context.getString(R.string.adh_submit)
        }
        button.alpha = if (rating >= minStar) 1.0f else 0.5f
    }

    /**
     * Views are matched by identity, and clicks from any other view do nothing.
     */
    final override fun onClick(v: View) {
        if (v == leftRateButton) {
            // The left button declines: it reports thanksClicked with a rating of 0 and closes.
            currentResult = RateResult(
                dialogShowed = true,
                goneToStore = false,
                thanksClicked = true,
                givenRate = 0
            )
            notifyOnDismiss = true
            dismiss()
        } else if (v == rightRateButton) {
            // With no star chosen, the dialog warns and stays open.
            if (currentRating == 0) {
                Toast.makeText(context, R.string.adh_rate_warning, Toast.LENGTH_SHORT).show()
            } else {
                FirebaseUtils.logEvent(context, "ratedialog_rated")
                // Values outside 1..5 log only the general ratedialog_rated event.
                when (currentRating) {
                    1 -> FirebaseUtils.logEvent(context, "ratebutton_1_rated")
                    2 -> FirebaseUtils.logEvent(context, "ratebutton_2_rated")
                    3 -> FirebaseUtils.logEvent(context, "ratebutton_3_rated")
                    4 -> FirebaseUtils.logEvent(context, "ratebutton_4_rated")
                    5 -> FirebaseUtils.logEvent(context, "ratebutton_5_rated")
                }

                // This is the high-rating path: with minStar 4, a rating of 4 or 5 comes here and
                // a rating of 3 goes to the thanks branch below.
                if (currentRating >= minStar) {
                    // A user whose stored flag says they already went to the store is only
                    // thanked.
                    val gonePreviousToStore = sharedPrefs.preferences.getBoolean("RATE_GONE_TO_STORE", false)
                    if (gonePreviousToStore) {
                        currentResult = RateResult(
                            dialogShowed = true,
                            goneToStore = false,
                            thanksClicked = false,
                            givenRate = currentRating
                        )
                        notifyOnDismiss = true
                        Toast.makeText(context, R.string.adh_rate_thanks, Toast.LENGTH_SHORT).show()
                    } else {
                        val store = storeDialog
                        if (store != null) {
                            // The dismiss below then closes this dialog without calling
                            // rateListener, and currentResult stays defaultResult while the store
                            // dialog takes over.
                            notifyOnDismiss = false
                            // RateLifecycleCallbacks clears this flag when it delivers a pending
                            // result on resume.
                            OnResumeController.pendingResumeAction = true
                            store.showWithRating(currentRating)
                        } else {
                            // Without a store dialog, a high rating is handled like a low one.
                            currentResult = RateResult(
                                dialogShowed = true,
                                goneToStore = false,
                                thanksClicked = false,
                                givenRate = currentRating
                            )
                            notifyOnDismiss = true
                            Toast.makeText(context, R.string.adh_rate_thanks, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    currentResult = RateResult(
                        dialogShowed = true,
                        goneToStore = false,
                        thanksClicked = false,
                        givenRate = currentRating
                    )
                    notifyOnDismiss = true
                    Toast.makeText(context, R.string.adh_rate_thanks, Toast.LENGTH_SHORT).show()
                }

                // Reached for every non-zero rating, including the store hand-off, so this dialog
                // closes after each submission.
                dismiss()
            }
        }
    }
}
