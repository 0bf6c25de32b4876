/*
 * Holds the FirebaseMessagingService instances that CommonFirebaseMessagingService forwards to,
 * matched by class: add ignores an instance whose class is already present, and remove drops every
 * entry of the given instance's class, whichever instance it is.
 */
package com.github.cyvirel.utils.service

import androidx.annotation.Keep

import com.google.firebase.messaging.FirebaseMessagingService

@Keep
object MessagingServiceRegistry {
    private val firebaseServices = mutableListOf<FirebaseMessagingService>()

    fun add(applicationMessagingService: FirebaseMessagingService) {
        val alreadyRegistered = firebaseServices.any {
            it.javaClass == applicationMessagingService.javaClass
        }
        if (!alreadyRegistered) {
            firebaseServices.add(applicationMessagingService)
        }
    }

    fun remove(applicationMessagingService: FirebaseMessagingService) {
        firebaseServices.removeAll {
            it.javaClass == applicationMessagingService.javaClass
        }
    }

    /**
     * The match add and remove use: two services match when they are of the same class.
     */
    fun matchesServiceClass(service: FirebaseMessagingService, other: FirebaseMessagingService): Boolean =
        service.javaClass == other.javaClass

    /**
     * Returns the mutable backing list itself rather than a copy, so later add and remove calls
     * show through to holders.
     */
    val services: List<FirebaseMessagingService>
        get() = firebaseServices
}
