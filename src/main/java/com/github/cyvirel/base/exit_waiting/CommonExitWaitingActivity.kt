/*
 * Shows a portrait waiting screen and logs one analytics event when it is created. If
 * ExitDialogIntersHelper.config is set, it recolours the title and subtitle and replaces the root
 * background. The activity finishes when the close button is tapped, and a finish is also posted
 * to run 3000 ms after onCreate.
 */
package com.github.cyvirel.base.exit_waiting

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.github.cyvirel.base.databinding.ActivityExitWaitingBinding
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setOrientationSafely

class CommonExitWaitingActivity : AppCompatActivity() {

    lateinit var binding: ActivityExitWaitingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExitWaitingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        FirebaseUtils.logEventWithoutParams(this, "exit_waiting_dialog_seen")

        ExitDialogIntersHelper.config?.let {
            // getColor reads each value as a colour resource ID, so these fields must hold
            // resource IDs rather than ARGB ints; a null field keeps the layout's own styling.
            it.text1Color?.let { binding.textTitle.setTextColor(getColor(it)) }
            it.text2Color?.let { binding.textSubtitle.setTextColor(getColor(it)) }
            it.background?.let { binding.rootLayout.setBackgroundResource(it) }
        }

        val exitAction = { finish() }
        binding.close.setOnClickListener { exitAction() }

        // The post is never removed, so it still calls finish() 3000 ms later even if the user
        // already tapped close.
        Handler(Looper.getMainLooper()).postDelayed({ exitAction() }, 3000)
    }
}
