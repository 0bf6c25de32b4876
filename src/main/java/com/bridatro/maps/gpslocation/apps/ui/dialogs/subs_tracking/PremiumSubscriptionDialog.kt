/*
 * Subscription screen for premium members. It has a close button that dismisses, and a headline
 * whose first line is white while the rest gets a horizontal gradient. Below that, an underlined
 * white line opens the Google Play subscriptions page through an ACTION_VIEW intent.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.DialogSubsTrackPremiumBinding

class PremiumSubscriptionDialog(
    private val activity: Activity,
) : CommonDialog<DialogSubsTrackPremiumBinding>(activity, DialogSubsTrackPremiumBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.buttonClose.setOnClickListener {
            dismiss()
        }

        binding.textPremium.also { textView ->
            val text = context.getString(R.string.you_are_a_premium_member)
            // The text is split at its first newline; with none, the whole text is white and no
            // gradient is applied.
            val newlineIndex = text.indexOf("\n")
            when (newlineIndex) {
                -1 -> textView.text = SpannableString(text).also { spannableText ->
                    spannableText.setSpan(ForegroundColorSpan(Color.WHITE), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                else -> {
                    // First line is white; the rest gets a gradient once the view has been laid out
                    val spannableText = SpannableString(text)
                    spannableText.setSpan(ForegroundColorSpan(Color.WHITE), 0, newlineIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // This skips the newline character itself. For example, "You are\nPremium"
                    // gives newlineIndex 7, so white covers 0 to 7 and the gradient covers 8 to
                    // 15.
                    val startIndex = newlineIndex + 1
                    // This is deferred until after layout, because textView.width is 0 before then
                    // and would give a zero-width gradient. The text is assigned only inside this
                    // callback.
                    textView.post {
                        val endIndex = text.length
                        // The gradient runs white, then the library primary color, then white
                        // across the view width; CLAMP keeps the edge colors beyond it.
                        val gradient = LinearGradient(
                            0f, 0f, textView.width.toFloat(), 0f,
                            intArrayOf(Color.WHITE, context.getColor(com.github.cyvirel.utils.R.color.primary), Color.WHITE), null, Shader.TileMode.CLAMP
                        )
                        spannableText.setSpan(PremiumShaderSpan(gradient), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        textView.text = spannableText
                    }
                }
            }
        }

        // The whole string, including the "Google Play" prefix, becomes one clickable span.
        val text = "Google Play ${context.getString(com.github.cyvirel.utils.R.string.adh_subscription_tracking)}"

        binding.textGoGoogle.also { textView ->
            textView.text = SpannableString(text).also { spannableText ->
                spannableText.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The tapped view's context starts the view intent for the Play
                        // subscriptions page.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                        widget.context.startActivity(intent)
                    }

                    // This replaces the span's default link color with white and keeps the
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = Color.WHITE
                    }
                }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
