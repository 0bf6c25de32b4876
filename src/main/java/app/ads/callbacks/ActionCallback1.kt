/*
 * Adapts single-argument callbacks for ad consent, menu clicks, credits and exception copying
 * behind one Function1. On each call the integer target chooses the branch, and the wrapped
 * callback receives the result. The consent branch chooses between a stored answer and a fresh UMP
 * request, using a 24-hour window kept in LocalDatabase config entries. The menu-click branch
 * wraps the same callback in a second instance with target 1, so the handler's boolean answer is
 * reposted through the main handler before it reaches the caller. Branches that only cause side
 * effects return Unit; the others return whatever the callback returns.
 */
package app.ads.callbacks

import android.app.Activity
import android.os.Handler
import android.util.Log
import androidx.compose.ui.platform.InspectorInfo
import androidx.sqlite.SQLiteStatement
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.setting.ConsentCheckResult
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.ai.model.Credits
import com.google.android.ump.FormError

// One class for several single-argument callbacks; target selects which body runs.
class ActionCallback1(target: Int, callback: Function1<Any?, Any?>) : Function1<Any?, Any?> {

    /**
     * Fixed at construction; any value outside 0 to 10 falls to the last branch, which expects p0
     * to be a Throwable.
     */
    @JvmField
    val target = target
    @JvmField
    val callback = callback

    /**
     * Every branch except 10 casts p0 to the type it expects, so pairing a target with the wrong
     * argument type throws ClassCastException before the callback runs.
     */
    override fun invoke(p0: Any?): Any? {
        return when (target) {
            0 -> {
                val activity = p0 as Activity
                val handler = CommonMenuClick.menuClickHandler
                // With no handler registered, the callback hears false at once on the calling
                // thread; otherwise the answer arrives later through the target-1 wrapper.
                if (handler != null) {
                    handler.invoke(activity, null, ActionCallback1(1, callback) as (Boolean) -> Unit)
                } else {
                    callback.invoke(false)
                }
                Unit
            }
            1 -> {
                // The answer is posted to the main handler rather than passed on directly, so the
                // callback runs later on that handler's thread, not inside the caller's stack.
                val booleanValue = p0 as Boolean
                (CommonMenuClick.mainHandler.value as Handler).post { callback.invoke(booleanValue) }
                Unit
            }
            2 -> {
                callback.invoke(p0 as Long)
            }
            3 -> {
                p0 as InspectorInfo
                throw NullPointerException()
            }
            4 -> {
                callback.invoke(p0 as SQLiteStatement)
            }
            5 -> {
                val formError = p0 as FormError
                Log.d("ADH_ConsentUtils", "google consent: requestConsentInfoUpdate failed: ${formError.message}", null)
                // A FormError with a null message still produces an Error result, carrying
                // "Unknown error".
                callback.invoke(ConsentCheckResult.Error(formError.message ?: "Unknown error"))
                Unit
            }
            6 -> {
                val activity = p0 as Activity
                // Premium users skip both the stored answer and the UMP request, and are reported
                // as needing no consent with ads allowed.
                if (SubscriptionUtils.isPremium()) {
                    Log.d("ADH_ConsentUtils", "UMP consent check success: isRequired=false, canRequestAds=true", null)
                    callback.invoke(ConsentCheckResult.Success(isRequired = false, canRequestAds = true, isPrivacyOptionsRequired = false))
                } else {
                    val lastCheckTime = (LocalDatabase.get("last_consent_check_time", DefaultValue.LongDefault(), PreferenceType.Config) as Number).toLong()
                    val currentTimeMillis = System.currentTimeMillis()
                    val timeSinceLastCheck = currentTimeMillis - lastCheckTime
                    // A stored time of 0 means no successful check was recorded, so UMP is asked.
                    // Example: 10 hours after the last check, 36,000,000 ms is below 86,400,000
                    // ms, so the three stored flags are returned.
                    if (timeSinceLastCheck < 86400000L && lastCheckTime != 0L) {
                        val isRequired = LocalDatabase.get("is_required_consent", DefaultValue.BooleanDefault(false), PreferenceType.Config) as Boolean
                        val canRequestAds = LocalDatabase.get("is_can_request_ads", DefaultValue.BooleanDefault(false), PreferenceType.Config) as Boolean
                        val isPrivacyOptionsRequired = LocalDatabase.get("is_privacy_options_required", DefaultValue.BooleanDefault(false), PreferenceType.Config) as Boolean
                        // Integer division truncates, so 23.5 hours left logs as 23. For 10 hours
                        // elapsed, (86,400,000 − 36,000,000) / 3,600,000 = 14.
                        val remainingHours = (86400000L - timeSinceLastCheck) / (60 * 60 * 1000L)
                        Log.d("ADH_ConsentUtils", "isRequired: $isRequired canRequestAds: $canRequestAds isPrivacyOptionsRequired: $isPrivacyOptionsRequired (using cached value, $remainingHours hours remaining until next UMP check)", null)
                        callback.invoke(ConsentCheckResult.Success(isRequired, canRequestAds, isPrivacyOptionsRequired))
                    } else {
                        Log.d("ADH_ConsentUtils", "Checking consent status with UMP (24 hours passed or first check)", null)
                        // currentTimeMillis is taken before the request, so the new window is
                        // measured from when the check started. An Error result leaves the old
                        // timestamp in place, so the next call asks UMP again.
                        ConsentUtils.requestConsentInfo(activity) { result ->
                            // The missing merged adapter lazy.layout.c_2 (kind 2): a fresh result
                            // starts the next 24 hours of cached answers, then goes to the callback.
                            if (result is ConsentCheckResult.Success) LocalDatabase.putConfig(currentTimeMillis, "last_consent_check_time")
                            callback.invoke(result)
                        }
                    }
                }
                Unit
            }
            7 -> {
                callback.invoke(p0 as Boolean)
                Unit
            }
            8 -> {
                callback.invoke(p0 as Boolean)
                Unit
            }
            9 -> {
                val credits = p0 as Credits
                if (callback != null) {
                    callback.invoke(credits)
                }
                Unit
            }
            10 -> {
                // Returns p0 itself, discarding whatever the callback returns.
                callback.invoke(p0)
                p0
            }
            else -> {
                // The copy is also kept when its message equals exception.toString(). Any
                // exception thrown by the callback, or a result that is not a Throwable, yields
                // null instead of propagating.
                val exception = p0 as Throwable
                // Keeps the copied exception only if its message still matches the original.
                runCatching {
                    val newException = callback.invoke(exception) as Throwable
                    if (exception.message != newException.message && newException.message != exception.toString()) null else newException
                }.getOrNull()
            }
        }
    }

}
