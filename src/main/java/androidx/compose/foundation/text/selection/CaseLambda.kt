package androidx.compose.foundation.text.selection

/**
 * Several callback bodies share this class; caseId selects which one runs. Case 3 is the end of the
 * onboarding discount paywall's preload (SwitchFunction1 case 7): whatever the placement's load gave,
 * the preload is done.
 */
class CaseLambda(val caseId: Int, val receiver: Any?) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?) {
        val onLoaded = receiver as () -> Any?
        onLoaded()
    }
}
