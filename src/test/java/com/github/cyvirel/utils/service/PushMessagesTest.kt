/*
 * The test checks that CommonFirebaseMessagingService hands both kinds of FCM intent on to the
 * registered services. The app is taken to home first, so the services registered at start exist.
 * Recorder keeps the messages it receives in a companion-object list.
 */
package com.github.cyvirel.utils.service

import android.content.Intent
import com.adjust.sdk.Adjust
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Push messages: FCM's token and message intents reach CommonFirebaseMessagingService (the manifest's
 * MESSAGING_EVENT service), which passes them to every registered service: the app's Adjust service
 * (registered at start) gets the token, a registered listener gets the message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PushMessagesTest {
    class Recorder : FirebaseMessagingService() {
        override fun onMessageReceived(message: RemoteMessage) {
            received += message
        }

        companion object {
            /**
             * Shared by every Recorder instance and never cleared, so single() below expects just
             * one message in this process.
             */
            val received = mutableListOf<RemoteMessage>()
        }
    }

    @Test
    fun tokenAndMessage_reachTheRegisteredServices() {
        val activity = LaunchApp.start().get()
        LaunchApp.toHome(activity)
        MessagingServiceRegistry.add(Recorder())

        // The NEW_TOKEN intent carries the token in the "token" extra; startCommand delivers it.
        Robolectric.buildService(CommonFirebaseMessagingService::class.java,
            Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1")).create().startCommand(0, 1)
        assertEquals("fcm-token-1", Adjust.getPushToken())

        // RemoteMessage keeps "from" and the "gcm."-prefixed keys out of its data map, which is
        // why only radar_id is expected there.
        Robolectric.buildService(CommonFirebaseMessagingService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender").putExtra("radar_id", "42")
                .putExtra("gcm.notification.title", "New radars")).create().startCommand(0, 2)
        val message = Recorder.received.single()
        assertEquals(mapOf("radar_id" to "42"), message.data)
        assertEquals("New radars", message.notification?.title)
    }
}
