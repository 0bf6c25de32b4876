package com.bridatro.maps.gpslocation.apps.map

import android.location.Location
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.map.MapKit.idle
import com.bridatro.maps.gpslocation.apps.map.MapKit.waitUntil
import com.github.cyvirel.pirimap.data.model.PiriMapScreen
import com.github.cyvirel.pirimap.data.model.decodeGeometry
import com.github.cyvirel.pirimap.data.repository.MapRepository
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Turn-by-turn from the app's start: a long press on the home map card plans a route from the
 * device's location; the route card's Start opens the navigation HUD (maneuver, ETA, remaining
 * distance); fixes from the location manager move the progress on to the next maneuver, each
 * maneuver is spoken once; a drag stops the camera's follow until recenter; the voice switch
 * mutes; Exit ends navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NavigationJobTest {
    private var clock = System.currentTimeMillis()

    private fun fix(lat: Double, lon: Double): Location {
        clock += 3000
        return MapKit.gpsFix(lat, lon, time = clock, speed = 10f, elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos())
    }

    /** A fix from the GPS, a few seconds after the last one. */
    private fun drive(lat: Double, lon: Double) {
        idle(3000)
        MapKit.simulateFix(fix(lat, lon))
        idle(200)
    }

    @Test
    fun routeCardStartNavigatesWithHudVoiceAndProgressUntilExit() {
        MapKit.grantLocation()
        MapKit.gpsOn(fix(52.52, 13.405))
        LaunchApp.bindRadarService()
        // the device's speech engine speaks the current language
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        val activity = MapKit.startToHome().get()

        // a route from my location: long press on the home map card
        val map = MapKit.cardMap(activity)
        val mapView = map.binding.piriMapLibreView
        MapKit.press(mapView, mapView.width * 0.15f, mapView.height * 0.9f, 1000)
        val session = map.rasterSession!!
        val routeCard = map.overlayBindings.routeBinding()
        waitUntil { session.screen is PiriMapScreen.Route && routeCard.routeTripSummaryRow.visibility == View.VISIBLE }

        // Start: the navigation HUD with the route's remaining distance, time and arrival (HH:mm)
        MapKit.tapShown(routeCard.start)
        val tts = MapRepository.textToSpeech!!
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        waitUntil { MapRepository.navigationState.value is MapRepository.NavigationState.Active }
        val hud = map.overlayBindings.navigation
        assertTrue(session.screen is PiriMapScreen.Navigation)
        assertEquals(View.VISIBLE, hud.root.visibility)
        assertEquals(View.GONE, routeCard.root.visibility)
        assertEquals(routeCard.routeDistance.text.toString(), hud.lengthDesc.text.toString())
        assertTrue(hud.navArrivalTime.text.toString(), hud.navArrivalTime.text.matches(Regex("\\d\\d:\\d\\d")))

        // a fix along the first step: its maneuver on the HUD and spoken, the speed in km/h
        val route = MapRepository.navigationSession!!.route!!
        val steps = route.legs.first().steps
        val first = decodeGeometry(steps[0].geometry)
        val onFirst = first[first.size / 2]
        drive(onFirst.latitude(), onFirst.longitude())
        waitUntil { hud.maneuverDesc.text.toString() == steps[0].maneuver.instruction }
        assertEquals("36", hud.speed.text.toString())
        assertTrue(hud.maneuverTitle.text.toString(), hud.maneuverTitle.text.matches(Regex("[\\d.,]+ (m|km)")))
        waitUntil { shadowOf(tts).spokenTextList.contains(steps[0].maneuver.instruction) }
        // the tilted camera follows the snapped position
        val libre = map.getMapLibreMap()!!
        waitUntil { Math.abs(libre.cameraPosition.target!!.longitude - onFirst.longitude()) < 1e-6 }
        assertEquals(55.0, libre.cameraPosition.tilt, 1e-6)
        assertEquals(View.GONE, hud.center.visibility)

        // a drag stops the follow and shows the recenter button; recenter brings the camera back
        MapKit.press(mapView, mapView.width * 0.2f, mapView.height * 0.6f, 120, toX = mapView.width * 0.45f)
        idle(300)
        assertEquals(View.VISIBLE, hud.center.visibility)
        assertTrue(Math.abs(libre.cameraPosition.target!!.longitude - onFirst.longitude()) > 1e-5)
        MapKit.tapShown(hud.center)
        idle(300)
        assertEquals(View.GONE, hud.center.visibility)
        assertEquals(onFirst.longitude(), libre.cameraPosition.target!!.longitude, 1e-6)

        // on along the second step: the next maneuver, spoken once
        val second = decodeGeometry(steps[1].geometry)
        val onSecond = second[second.size / 2]
        drive(onSecond.latitude(), onSecond.longitude())
        waitUntil { hud.maneuverDesc.text.toString() == steps[1].maneuver.instruction }
        drive(second[second.size / 2 + 1].latitude(), second[second.size / 2 + 1].longitude())
        waitUntil { shadowOf(tts).spokenTextList.contains(steps[1].maneuver.instruction) }
        assertEquals(1, shadowOf(tts).spokenTextList.count { it == steps[1].maneuver.instruction })
        // the voice switch mutes: speech stops
        LaunchApp.tap(hud.voice)
        assertTrue(shadowOf(tts).isStopped)
        assertTrue(!MapRepository.voiceGuidanceEnabled)

        // Exit: navigation ends, the idle map is back
        LaunchApp.tap(hud.exit)
        idle(500)
        assertTrue(MapRepository.navigationState.value is MapRepository.NavigationState.Idle)
        assertEquals(View.GONE, hud.root.visibility)
        assertTrue(session.screen is PiriMapScreen.Idle)
    }
}
