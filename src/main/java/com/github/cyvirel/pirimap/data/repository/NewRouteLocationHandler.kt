/*
 * Handles location fixes while a new route is pending. Each fix updates the repository's last
 * location, and the first fix to win the shared AtomicBoolean may announce the route search, then
 * launches navigation for routeParams in MapRepository.scope.
 */
package com.github.cyvirel.pirimap.data.repository

import android.location.Location
import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.github.cyvirel.pirimap.R
import com.github.cyvirel.pirimap.data.model.RouteParams
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class NewRouteLocationHandler(val routeHandled: AtomicBoolean, val routeParams: RouteParams, val stepIndex: Ref.IntRef) : (Location) -> Unit {
    override fun invoke(loc: Location) {
        MapRepository.updateLastLocation(loc)
        // compareAndSet lets only one call pass, across every holder of this AtomicBoolean; later
        // fixes only update the location.
        if (routeHandled.compareAndSet(false, true)) {
            if (MapRepository.voiceGuidanceEnabled && MapRepository.ttsReady) {
                val context = MapRepository.appContext
                if (context != null) {
                    val text = context.getString(R.string.piri_map_searching_new_route)
                    val params = Bundle().apply { putFloat("volume", 0.7f) }
                    // This waits behind speech already playing.
                    MapRepository.textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, params, "warning_tts")
                }
            }
            // Navigation is launched even when no announcement was spoken.
            MapRepository.scope.launch { MapRepository.internalStartNavigationCoroutine(routeParams, stepIndex) }
        }
    }
}
