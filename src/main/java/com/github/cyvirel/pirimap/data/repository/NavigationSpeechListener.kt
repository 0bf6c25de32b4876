/*
 * Speaks each new navigation maneuver once. Every progress update refreshes the repository's last
 * location and writes the leg index into the shared ref. It then builds a leg-step key, for
 * example leg 1, step 4 gives "1-4", and compares it with MapRepository.lastSpokenManeuverKey so
 * repeated updates for the same step stay silent.
 */
package com.github.cyvirel.pirimap.data.repository

import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgress
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgressListener
import com.github.cyvirel.pirimap.util.PiriMapManeuverSpeechUtil
import kotlin.jvm.internal.Ref

class NavigationSpeechListener(val lastStepIndex: Ref.IntRef) : PiriNavigationProgressListener {
    override fun onProgress(progress: PiriNavigationProgress) {
        MapRepository.updateLastLocation(progress.location)
        lastStepIndex.element = progress.legIndex
        val lastSpokenKey = "${progress.legIndex}-${progress.stepIndex}"
        // The key is checked before the voice settings but stored only after them, so a step
        // reached while guidance is off or TTS is not ready can still be spoken later. A blank
        // instruction stores the key and is never retried.
        if (lastSpokenKey == MapRepository.lastSpokenManeuverKey) return
        if (MapRepository.voiceGuidanceEnabled.not() || MapRepository.ttsReady.not()) return
        
        MapRepository.lastSpokenManeuverKey = lastSpokenKey
        val step = progress.currentStep
        val text = PiriMapManeuverSpeechUtil.normalizeStreetNames(step.maneuver.instruction ?: "")
        if (text.isNotBlank()) {
            val params = Bundle().apply { putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 0.7f) }
            MapRepository.textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, params, "warning_tts")
        }
    }
}
