/*
 * Shows an exit confirmation dialog that either closes the app or first tries to show an
 * interstitial ad before closing it. On creation it logs a seen event and may close the app at
 * once if remote config turns the dialog off; otherwise it fills the title, subtitle and two
 * buttons from ExitDialogConfig. The exit button runs exit(), which closes the app straight away
 * for premium users, when the remote flag is off, or when no interstitial runner exists. Otherwise
 * the ad's state callback decides whether to close the app directly or hand off to
 * CommonExitWaitingActivity. The init block shares the interstitial config through
 * ExitDialogIntersHelper and dismisses the dialog when a lifecycle-aware activity is destroyed.
 */
package com.github.cyvirel.base.dialog.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.github.cyvirel.base.exit_waiting.CommonExitWaitingActivity
import com.github.cyvirel.base.exit_waiting.ExitDialogIntersConfig
import com.github.cyvirel.base.exit_waiting.ExitDialogIntersHelper
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.integration.IntersError
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersState
import com.github.cyvirel.utils.on_resume.OnResumeController
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import kotlin.system.exitProcess

@Keep
open class CommonExitDialog<VB : ViewBinding>(
    private val activity: Activity,
    private val bindingFactory: (LayoutInflater) -> VB,
    private val onBind: (VB, Dialog) -> Unit = { _, _ -> },
    private val config: ExitDialogConfig? = null,
    private val isReverseButton: Boolean = false,
    private val exitDialogIntersConfig: ExitDialogIntersConfig? = null,
): CommonDialog<VB>(activity, bindingFactory, onBind) {

    companion object {
        /**
         * Remote config key that enables the dialog. onCreate reads it with a default of true, so
         * the dialog shows unless the key is set to false.
         */
        const val SHOW_EXIT_DIALOG = "show_exit_dialog"
        /**
         * Remote config key that allows an interstitial before exiting. exit() reads it with a
         * default of false, so the ad path is off unless the key is enabled.
         */
        const val SHOW_EXIT_AFTER_INTERS_ENABLED = "show_exit_after_inters_enabled"
    }

    override fun navigationBarType(): ScreenType {
        return ScreenType.HIDE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.logEventWithoutParams(context, "exit_dialog_seen")
        // When the dialog is turned off, the app ends during onCreate and none of the view binding
        // below runs.
        if (!RemoteConfigUtils.getInstance().getBoolean(SHOW_EXIT_DIALOG, true)) {
            finishApp()
            return
        }
        // Each view is looked up by an id taken from the config. A null id or a missing view skips
        // that view silently instead of failing.
        config?.let { config ->
            config.titleRes?.let { titleRes ->
                binding.root.findViewById<TextView?>(titleRes)?.apply {
                    text = config.titleText
                }
            }
            config.subtitleRes?.let { subtitleRes ->
                binding.root.findViewById<TextView?>(subtitleRes)?.apply {
                    text = config.subtitleText
                }
            }
            // With isReverseButton the left button exits and the right one dismisses
            config.leftButtonRes?.let { leftButtonRes ->
                binding.root.findViewById<Button?>(leftButtonRes)?.apply {
                    setTouchClickListener(
                        {
                            if (isReverseButton) {
                                exit()
                            } else {
                                dismiss()
                            }
                        },
                        analyticIdentifier = "exit_dialog_" + if (isReverseButton) "yes" else "no",
                    )
                }.apply {
                    // This second apply receives the nullable lookup result, so the text is set
                    // only when the button was found.
                    this?.text = config.leftButtonText
                }
            }
            config.rightButtonRes?.let { rightButtonRes ->
                binding.root.findViewById<Button?>(rightButtonRes)?.apply {
                    setTouchClickListener(
                        {
                            if (isReverseButton) {
                                dismiss()
                            } else {
                                exit()
                            }
                        },
                        analyticIdentifier = "exit_dialog_" + if (isReverseButton) "no" else "yes",
                    )
                }.apply {
                    this?.text = config.rightButtonText
                }
            }
        }
    }

    override fun statusBarType(): ScreenType {
        return ScreenType.HIDE
    }

    private fun exit() {
        // The checks run cheapest first. Each one that fails ends the app without trying to show
        // an ad.
        if (SubscriptionUtils.isPremium()) {
            finishApp()
            return
        }

        if (!RemoteConfigUtils.getInstance().getBoolean(SHOW_EXIT_AFTER_INTERS_ENABLED, false)) {
            finishApp()
            return
        }

        val intersRunner = CommonMenuClick.intersRunner
        if (intersRunner == null) {
            finishApp()
            return
        }

        // Dismissed, ErrorOccurred and SkippingByFrequency all lead to leaving the app, Showing
        // only closes this dialog, and any other state is ignored.
        val stateCallback: ((state: IntersState) -> Unit) = { state ->
            when (state) {
                is IntersState.Dismissed, is IntersState.ErrorOccurred, IntersState.SkippingByFrequency -> {
                    if (exitDialogIntersConfig != null && exitDialogIntersConfig.enabled) {
                        // The app-closing action is stored in the helper before the waiting
                        // activity starts. The process ends only when that stored callback runs,
                        // not here.
                        ExitDialogIntersHelper.sdkHelper = {
                            finishApp()
                        }
                        activity.run {
                            val intent = Intent(this, CommonExitWaitingActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK clears the current task, so the
                            // waiting activity becomes its only screen, and finish() also ends the
                            // calling activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        finishApp()
                    }
                }
                is IntersState.Showing -> {
                    // Closing the dialog while the ad is on screen keeps it from remaining visible
                    // after the ad is dismissed.
                    dismiss()
                }
                else -> {

                }
            }
        }

        OnResumeController.pendingResume = true
        val result = intersRunner.runIntersEvent(
            event = IntersEvent.Show(),
            listener = stateCallback
        )

        // A null result is routed through the same callback as a NotReady error, so the app still
        // exits (or goes to the waiting screen) when no ad could start.
        if (result == null) {
            stateCallback(IntersState.ErrorOccurred(IntersError.NotReady))
        }
    }

    // finishAndRemoveTask also removes the task from recents, and exitProcess(0) then ends the
    // process, so nothing after a call to this runs.
    private fun finishApp(activity: Activity = this.activity) {
        activity.finishAndRemoveTask()
        exitProcess(0)
    }

    init {
        // A null config leaves any config already stored in the helper in place rather than
        // clearing it.
        if (exitDialogIntersConfig != null) {
            ExitDialogIntersHelper.config = exitDialogIntersConfig
        }
        if (activity is LifecycleOwner) {
            // Dismissing on ON_DESTROY keeps the dialog from outliving its activity's window. The
            // observer is only added for LifecycleOwner activities.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (isShowing) {
                        dismiss()
                    }
                }
            })
        }
    }
}
