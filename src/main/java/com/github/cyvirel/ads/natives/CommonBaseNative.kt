/*
 * Base class for native ads. It holds the activity and the parent layout weakly, keeps a fluent
 * configuration (click listener, remote config keys, failure listener, button styling) and decides
 * whether loading may start. load() records the type and checks, in order, premium status, the
 * remote enable flag, the activity and consent. It calls the subclass's init only when all of them
 * pass, and always registers the instance with CommonNativeShow. getNativeId() chooses between the
 * test ID and the remote config ID, and clearContainer() puts a fresh LinearLayout parent into a
 * container.
 */
package com.github.cyvirel.ads.natives

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.debug.AdsDebugConfig
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference

abstract class CommonBaseNative<T, N> {
    /**
     * Each subclass is one outcome of decideState() and carries the message that load() logs.
     */
    sealed class NativeState(val log: String) {
        object Disabled : NativeState("native is disabled by remote config")
        object SubscribedUser : NativeState("native not loaded because user is subscribed!")
        object NullActivity : NativeState("activity is null, native cannot load")
        object NoConsent : NativeState("consent didnt shown")
        object ReadyToLoad : NativeState("native starts loading...")
    }

    abstract val testIds: Map<NativeType, String>
    abstract fun init(nativeType: NativeType)
    abstract fun putInto(nativeContainer: NativeContainer, checkVisibilityAfterInters: Boolean)

    /**
     * Weak references keep this object from holding the activity or layout alive. The getters
     * return null once those objects are collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var linearLayoutParentRef: WeakReference<LinearLayout>? = null

    var activity: Activity?
        get() = activityRef?.get()
        set(value) { activityRef = if (value != null) WeakReference(value) else null }

    var linearLayoutParent: LinearLayout?
        get() = linearLayoutParentRef?.get()
        set(value) { linearLayoutParentRef = if (value != null) WeakReference(value) else null }

    var adClickListener: (() -> Unit)? = null
    @JvmField
    var adUnitId: String = ""
    var nativeType: NativeType? = null
        private set

    var rcAdUnitIdKey: String? = null
    var rcEnableKey: String? = null
    var onFail: Runnable? = null

    fun emitNativeLoadedEvent() { activity?.let { FirebaseUtils.logEventWithoutParams(it, "ad_loaded_native") } }
    fun emitNativeFailedEvent() { activity?.let { FirebaseUtils.logEventWithoutParams(it, "ad_error_native") } }
    fun emitNativeDisplayedEvent() { activity?.let { FirebaseUtils.logEventWithoutParams(it, "ad_displayed_native") } }


    /**
     * The builder setters return this, cast to T without a check, so chaining keeps the subclass
     * type only when T is that subclass.
     */
    fun withClickListener(onAdClick: () -> Unit): T { adClickListener = onAdClick; return this as T }
    fun withRemoteConfigId(adUnitIdKey: String?): T { rcAdUnitIdKey = adUnitIdKey; return this as T }
    fun rcEnableKey(key: String?): T { rcEnableKey = key; return this as T }
    fun setOnFailListener(r: Runnable): T { onFail = r; return this as T }

    // Button styling helpers
    var buttonCornerRadius: Int? = null
    var buttonTextFont: Int? = null

    /**
     * Empty remote strings leave the current colors unchanged. The background color is also
     * applied as adText's text color. A non-empty value that Color.parseColor cannot parse throws.
     */
    fun setButtonColor(buttonView: MaterialButton, adText: TextView? = null) {
        val bgColor = RemoteConfigUtils.getInstance().getString("native_button_bg_color")
        val textColor = RemoteConfigUtils.getInstance().getString("native_button_text_color")

        if (bgColor.isNotEmpty()) {
            buttonView.setBackgroundColor(Color.parseColor(bgColor))
            adText?.setTextColor(Color.parseColor(bgColor))
        }
        if (textColor.isNotEmpty()) buttonView.setTextColor(Color.parseColor(textColor))
    }

    fun setButtonCornerRadius(buttonView: MaterialButton) {
        buttonCornerRadius?.let { buttonView.cornerRadius = it }
    }

    fun setButtonCornerRadius(cornerRadius: Int): T { buttonCornerRadius = cornerRadius; return this as T }
    fun setButtonTextFont(@FontRes font: Int): T { buttonTextFont = font; return this as T }

    fun setButtonTextFont(buttonView: MaterialButton) {
        // The typeface stays unchanged unless an activity is still referenced and a font has been
        // set.
        if(activity != null && buttonTextFont != null) {
            activity?.let { act ->
                buttonTextFont?.let { font ->
                    buttonView.typeface = ResourcesCompat.getFont(act, font)
                }
            }
        }
    }

    fun getNativeId(): String {
        // A type with no test ID gives an empty string.
        val testId = testIds[nativeType] ?: ""
        val isDebuggable = HandlerUtils.isDebuggable(activity)
        val realIdTestingEnabled = AdsDebugConfig.isAdsRealIdTesting()

        // This requires rcAdUnitIdKey to be set; otherwise the !! throws.
        val firebaseId = RemoteConfigUtils.getInstance().getString(rcAdUnitIdKey!!)
        // Real-ID testing takes precedence and returns the remote ID even when it is empty. Next,
        // a debuggable build uses the test ID, and then an empty remote ID falls back to the test
        // ID. For example, a release build with testing off and a remote value of "" gives the
        // test ID.
        val finalId = when {
            realIdTestingEnabled -> firebaseId
            isDebuggable -> testId
            firebaseId.isEmpty() -> testId
            else -> firebaseId
        }
        // The label comes from a string comparison, so a remote ID equal to the test ID, or both
        // IDs empty, is logged as Test.
        val type = if (finalId == testId) "Test" else "Real"
        Log.d("ADH_Inters", "Using $type ID: $finalId (Debug: $isDebuggable, AdsRealIdTesting: $realIdTestingEnabled)", null)
        return finalId
    }

    private fun decideState(): NativeState {
        // Premium is checked first, so rcEnableKey is read, and must be non-null, only for
        // non-premium users. A missing enable flag defaults to false and disables the native.
        return when {
            SubscriptionUtils.isPremium() -> NativeState.SubscribedUser
            !RemoteConfigUtils.getInstance().getBoolean(rcEnableKey!!, false) -> NativeState.Disabled
            activity == null -> NativeState.NullActivity
            !ConsentUtils.canRequestAds() -> NativeState.NoConsent
            else -> NativeState.ReadyToLoad
        }
    }

    fun load(nativeType: NativeType) {
        this.nativeType = nativeType
        // init runs only in the ReadyToLoad state; every other state is only logged.
        decideState().also { state -> Log.i("ADH_Native", state.log, null) }
            .takeIf { it == NativeState.ReadyToLoad }
            ?.also { init(nativeType) }
        // Registration happens on every call whatever the state, so each repeated load adds this
        // instance to the registry again.
        CommonNativeShow.registerNative(this)
    }

    /**
     * This replaces the container's children with a new LinearLayout and records that layout as
     * linearLayoutParent. With no activity, the container is left empty and the parent is cleared.
     */
    fun clearContainer(container: NativeContainer) {
        container.container.removeAllViews()
        activity?.let {
            val layout = LinearLayout(it)
            linearLayoutParent = layout
            container.container.addView(layout)
            setInitialHeightForNative(layout, container.nativeType)
        } ?: run {
            linearLayoutParent = null
        }
    }
}
