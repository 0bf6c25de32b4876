package androidx.sqlite.db.framework

import com.bridatro.maps.gpslocation.apps.data.model.PremiumDialogType
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.PremiumDialog
import com.bridatro.maps.gpslocation.apps.ui.fragments.ai.AIAssistantFragment

/**
 * R8-merged lambda: what the AI chat does when a send is refused with no credits left
 * (androidx.compose.foundation.gestures.d case 18): the premium upsell, PremiumDialog of type
 * AI_ASSISTANT, whose premium button opens the paywall.
 */
class c_2(@JvmField val fragment: AIAssistantFragment) : Function0<Unit> {
    override fun invoke() {
        PremiumDialog(fragment.requireActivity(), "ai_assistant", PremiumDialogType.AI_ASSISTANT).show()
    }
}
