/*
 * Forwards each Firebase messaging callback, new token or incoming message, to every service held
 * in MessagingServiceRegistry, in registration order. Before each forwarded call it uses
 * reflection to write itself into the target's mBase field, the base-context field of Android's
 * ContextWrapper, so the registered instance can use a context. The companion's dispatch functions
 * run the same inject-then-call step for a single service.
 */
package com.github.cyvirel.utils.service

import androidx.annotation.Keep

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.lang.reflect.Field

@Keep
class CommonFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * With no services registered, the action never runs and the callback does nothing.
     */
    private fun delegate(action: (FirebaseMessagingService) -> Unit) {
        MessagingServiceRegistry.services.forEach(action)
    }

    // Gives the registered service this service's base context via reflection.
    private fun injectContext(target: FirebaseMessagingService) {
        setField(target, "mBase", this)
    }

    // Looks the field up on the class and then on its superclasses.
    private fun setField(targetObject: Any, fieldName: String, fieldValue: Any?): Boolean {
        // Starts at the object's own class; a NoSuchFieldException there only means the search
        // moves on to the superclasses.
        var field: Field?
        try {
            field = targetObject.javaClass.getDeclaredField(fieldName)
        } catch (e: NoSuchFieldException) {
            field = null
        }
        var superClass: Class<*>? = targetObject.javaClass.superclass

        // Walks up one superclass per miss and stops at the first declaration found, so the most
        // derived field of that name is the one written.
        while (field == null && superClass != null) {
            try {
                field = superClass.getDeclaredField(fieldName)
            } catch (e: NoSuchFieldException) {
                superClass = superClass.superclass
            }
        }

        // False when no class in the chain declares the field; injectContext ignores this result,
        // and the service is still called.
        if (field == null) return false

        // Lifts the language access check so a private or protected field can be written.
        field.isAccessible = true
        // An IllegalAccessException also yields false rather than propagating.
        return try {
            field.set(targetObject, fieldValue)
            true
        } catch (e: IllegalAccessException) {
            false
        }
    }

    companion object {
        /** onNewToken's step for one registered service (the merged SwitchFunction1 9 calls it). */
        @JvmStatic
        fun dispatchNewToken(owner: CommonFirebaseMessagingService, token: String, service: FirebaseMessagingService) {
            // Context first, then the callback, the same order onNewToken uses.
            owner.injectContext(service)
            service.onNewToken(token)
        }

        /** onMessageReceived's step for one registered service (SwitchFunction1 10). */
        @JvmStatic
        fun dispatchMessageReceived(owner: CommonFirebaseMessagingService, message: RemoteMessage, service: FirebaseMessagingService) {
            // Same order as onMessageReceived: inject the context, then hand over the message.
            owner.injectContext(service)
            service.onMessageReceived(message)
        }
    }

    override fun onNewToken(token: String) {
        delegate { service ->
            injectContext(service)
            service.onNewToken(token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        delegate { service ->
            injectContext(service)
            service.onMessageReceived(remoteMessage)
        }
    }
}
