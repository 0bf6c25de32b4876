/*
 * Decides, click by click, whether an ad may show. shouldShow first applies a tap debounce. It
 * then counts the click in the shared CommonIntersPreferences counter and compares that count with
 * the remote-config frequency and start values. A null config never shows.
 */
package com.github.cyvirel.ads.interstitial

import android.os.SystemClock
import android.util.Log
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.integration.CommonIntersPreferences

class IntersFrequencyHelper(val intersType: IntersType) {

    private var displayedAtFirstClickBefore = false
    private var lastTapElapsedMs = 0L

    val logger = Logger(intersType)

    private fun checkEligibleDebounce(
        frequencyConfig: IntersFrequencyConfig,
    ): Boolean {
        val now = SystemClock.elapsedRealtime()
        val minDelay = frequencyConfig.delayBetweenTaps

        // Zero means no tap has been accepted yet. Rejected taps keep the old time, so with a 500
        // ms delay and taps at 1000, 1300 and 1600 ms, the tap at 1300 is rejected and the tap at
        // 1600 is accepted.
        if (lastTapElapsedMs == 0L) {
            lastTapElapsedMs = now
            logger.logDebug("debounce: first tap allowed")
            return true
        }

        val diff = now - lastTapElapsedMs
        if (diff < minDelay) {
            val msg = "debounce → too soon: need >= $minDelay ms, got $diff ms"
            Log.d("ADH_Inters", msg, null)
            return false
        }
        lastTapElapsedMs = now
        logger.logDebug("debounce: OK (diff=$diff ms ≥ $minDelay ms)")
        return true
    }

    // see RemoteConfigUtils
    private fun shouldSkipInters(frequencyConfig: IntersFrequencyConfig): Boolean {
        if (frequencyConfig.frequencyKey.isBlank()) return true

        // ดึงค่า frequency ทั้งสองตัวครั้งเดียว (ให้ subsequent logic อ่านจากตัวแปร)
        val rc = RemoteConfigUtils.getInstance()
        // A frequency below 1 skips before the click is counted; a missing or non-positive start
        // falls back to 1.
        val frequency: Long = rc.getLong(frequencyConfig.frequencyKey).takeIf { it >= 1 } ?: return true
        val frequencyStart: Long = frequencyConfig.frequencyStartKey
            ?.let { rc.getLong(it).takeIf { l -> l >= 1 } ?: 1L }
            ?: 1L

        // กันไว้ก่อน
        val returnFalse = false

        // Every click that passes the debounce and key checks is counted here, whether or not the
        // ad then shows.
        val currentCount = ++CommonIntersPreferences.lastShownMillis

        // กรณี override แรก "ให้โชว์ที่คลิกแรก" เฉพาะครั้งแรกเท่านั้น
        if (frequencyConfig.displayAtFirstClick && currentCount == 1L && !displayedAtFirstClickBefore) {
            logger.logDebug("showing at first click (override)")
            displayedAtFirstClickBefore = true
            return returnFalse
        }

        if (currentCount < frequencyStart) {
            val message = "The ${intersType.name} click frequency: $currentCount/" +
                    "<start=$frequencyStart> -> SKIP"
            Log.d("ADH_Inters", message, null)
            return true
        }

        // With frequency 3 and start 2, count 1 skips and counts 2 and 3 become 1 and 2, which
        // also skip. Count 4 becomes 3 and shows, followed by counts 7, 10 and so on.
        val currentCountByStart = currentCount - frequencyStart + 1

        val mod = currentCountByStart % frequency
        if (mod == 0L) {
            logger.logDebug("click freq: $currentCountByStart%$frequency==0 @current=$currentCount start=$frequencyStart -> SHOW")
            return returnFalse
        } else {
            logger.logDebug("click freq: $currentCountByStart%$frequency!=0 @current=$currentCount start=$frequencyStart -> SKIP")
            return true
        }
    }

    fun shouldShow(frequencyConfig: IntersFrequencyConfig?): Boolean {
        if (frequencyConfig == null) return false
        return checkEligibleDebounce(frequencyConfig) &&
                    !shouldSkipInters(frequencyConfig)
    }
}
