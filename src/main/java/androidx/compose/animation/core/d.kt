package androidx.compose.animation.core

import android.net.Uri
import com.github.ai.AIChatManager
import com.github.ai.model.AIEvent
import com.github.ai.model.AIMessageContent

/**
 * R8-merged lambda class. Of its kinds only 4 is the app's: the AI chat's send, made by
 * AiButtonClickListener kind 1 and run by androidx.compose.foundation.gestures.d case 20 once the
 * credit check allows it. [first] holds the images, [second] the message, [third] the thread id
 * and [fourth] the callback that gets the reply's events.
 */
class d(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        4 -> AIChatManager.sendMessage(
            "radar-assistant",
            second as AIMessageContent,
            first as Collection<Uri>,
            third as String?,
            fourth as (AIEvent) -> Unit
        )
        else -> throw UnsupportedOperationException("kind $kind")
    }
}
