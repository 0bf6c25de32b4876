/*
 * Defines the four kinds of chat row; because the class is sealed, ChatAdapter's when covers them
 * all without an else.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai

import android.net.Uri

sealed class ChatMessage {
    data class Ai(val text: String) : ChatMessage()
    data class User(val text: String) : ChatMessage()
    data class Loading(val id: Long = System.currentTimeMillis()) : ChatMessage()
    data class UserWithImage(
        val text: String,
        val imageUri: Uri
    ) : ChatMessage()
}
