/*
 * Shows a confirmation dialog that sends the user to this app's Play Store page with a rating they
 * already picked, or lets them cancel. Callers open it through showWithRating, which stores the
 * rating before show. onCreate lets onBind set up the binding, finds the views by the ids in
 * viewConfig and fills them from textConfig. The right button opens the store, logs the stars,
 * saves the highest rating, calls onRated and dismisses. The left button only dismisses. The
 * goneToStore flag makes dismiss call onDismissed only when the store was not opened.
 */
package com.github.cyvirel.base.dialog.rate_dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ratedialog.RateDialogCallback
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setTouchClickListener

/**
 *
 * This dialog asks the user to go to the Play Store for leaving a comment,
 * so he can choose to go to the store or cancel it.
 *
 */
class CommonStoreDialog<VB : ViewBinding>(
    activity: Activity,
    private val blur: Boolean,
    vbf: (LayoutInflater) -> VB,
    private val onBind: RateDialogCallback,
    private val viewConfig: RateViewDialogConfig,
    private val textConfig: RateTextDialogConfig,
    private val onRated: RateDialogCallback,
    private val onDismissed: RateDialogCallback
) : CommonDialog<VB>(activity, vbf), View.OnClickListener {

    override fun statusBarType(): ScreenType = ScreenType.HIDE
    override fun navigationBarType(): ScreenType = ScreenType.HIDE
    override fun isBlur(): Boolean = blur

    private var rating: Int = 0
    /**
     * Set only by the store button; dismiss reads it to skip onDismissed after a store visit.
     */
    private var goneToStore = false

    private lateinit var titleStore: TextView
    private var subtitleStore: TextView? = null
    private lateinit var leftStoreButton: Button
    private lateinit var rightStoreButton: Button

    /**
     * Runs for every close, including the one after the store button, so the dismissed event is
     * logged on both paths.
     */
    override fun dismiss() {
        super.dismiss()
        FirebaseUtils.logEventWithoutParams(context, "ratebutton_dismissed")
        if (!goneToStore) onDismissed.invoke(rating)
    }

    /**
     * Resets goneToStore so that a reused dialog reports a later cancel through onDismissed again.
     */
    fun showWithRating(rating: Int) {
        this.rating = rating
        this.goneToStore = false
        this.show()
        FirebaseUtils.logEventWithoutParams(context, "ratebutton_clicked")
    }

    override fun onClick(v: View) {
        when (v) {

            // Dismissed
            leftStoreButton -> dismiss()

            // Gone to store
            rightStoreButton -> {
                goneToStore = true

                // Gone to store
                try {
                    // Tries the store app's market URI first; if no activity handles it, the catch
                    // falls back to the web page for the same package.
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.packageName)
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                        )
                    )
                }

                // Ratings outside 1 to 5, such as the default 0, log no rated event.
                when (rating) {
                    1 -> FirebaseUtils.logEventWithoutParams(context, "ratebutton_1_rated")
                    2 -> FirebaseUtils.logEventWithoutParams(context, "ratebutton_2_rated")
                    3 -> FirebaseUtils.logEventWithoutParams(context, "ratebutton_3_rated")
                    4 -> FirebaseUtils.logEventWithoutParams(context, "ratebutton_4_rated")
                    5 -> FirebaseUtils.logEventWithoutParams(context, "ratebutton_5_rated")
                }

                // Record given rate
                if (RateSharedPrefs.instance == null)
                    // Creates the shared preferences wrapper on first use so later calls reuse it.
                    RateSharedPrefs.instance = RateSharedPrefs(context)
                val preferences = (RateSharedPrefs.instance ?: RateSharedPrefs(context)).preferences
                val givenRate = preferences.getInt(RateConstants.RATE_GIVEN_RATE, 0)
                // Keeps only the highest rating seen: with 4 saved, a rating of 3 leaves 4, while
                // 5 overwrites it.
                if (givenRate < rating) {
                    val editor = preferences.edit()
                    editor.putInt(RateConstants.RATE_GIVEN_RATE, rating)
                    editor.apply()
                }

                // Notify listener
                onRated.invoke(rating)

                // goneToStore is already true here, so dismiss logs the event but does not call
                // onDismissed.
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let the caller bind the views
        onBind.invoke(this.binding)

        // Locate views
        titleStore = findViewById(viewConfig.titleStoreRes)
        leftStoreButton = findViewById(viewConfig.leftStoreButtonRes)
        rightStoreButton = findViewById(viewConfig.rightStoreButtonRes)
        // The subtitle is optional; without an id it stays null and its text is skipped below,
        // even if a text id is set.
        viewConfig.subtitleStoreRes?.let { subtitleStore = findViewById(it) }

        // Set strings
        titleStore.text = context.getString(textConfig.titleStoreTextRes)
        textConfig.subtitleStoreTextRes?.let { subtitleStore?.text = context.getString(it) }
        leftStoreButton.text = context.getString(textConfig.leftStoreButtonTextRes)
        rightStoreButton.text = context.getString(textConfig.rightStoreButtonTextRes)

        // Set clicks
        leftStoreButton.setTouchClickListener(this, "store_dialog_left_button")
        rightStoreButton.setTouchClickListener(this, "store_dialog_right_button")
    }
}
