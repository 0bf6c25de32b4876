/*
 * Configures an interstitial for menu-click use and publishes it to the shared CommonMenuClick
 * slots. The setters store callbacks and return this for chaining. load then applies the ad-unit
 * and frequency keys, starts loading with whatever state callback is stored at that moment, and
 * registers the ad as the global runner.
 */
package com.github.cyvirel.ads.interstitial

import android.app.Activity
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersState

/**
 * @implNote เป็น class ที่นำไปอ้างอิงการ handle เมนูบาร์ที่คลิกด้วยโฆษณา
 */
class CommonMenuClickInit<T : CommonBaseInters<*, *>> internal constructor(private val inters: T) {

    private var onIntersState: ((state: IntersState) -> Unit)? = null
    private var eventHandler : ((activity: Activity, event: String?, onEventProcessed: (showInters: Boolean) -> Unit) -> Unit)? = null

    fun load(
        zoneId: String,
        enableKey: String,
        frequencyKey: String = "frequency_inters_key"): CommonMenuClickInit<T> {
        inters.loadConfig = IntersLoadConfig(
            idKey = zoneId,
            enableKey = enableKey
        )
        inters.frequencyConfig = IntersFrequencyConfig(
            frequencyKey = frequencyKey
        )
        inters.runIntersEvent(IntersEvent.Load(), onIntersState)

        // Overwrites any runner set by an earlier load, so the most recently loaded instance
        // handles menu clicks.
        CommonMenuClick.intersRunner = inters

        // Only fills the global handler when it is empty, so a handler set elsewhere is kept;
        // setMenuClickEventHandler below replaces it unconditionally.
        eventHandler
            ?.takeIf { CommonMenuClick.menuClickHandler == null }
            ?.let { handler ->
                CommonMenuClick.menuClickHandler = handler
            }

        return this
    }

    fun setLoadEventHandler(onIntersState: ((state: IntersState) -> Unit)): CommonMenuClickInit<T> {
        this.onIntersState = onIntersState
        inters.setLoadEventHandler(onIntersState)
        return this
    }

    fun setMenuClickEventHandler(eventHandler : (activity: Activity, event: String?, onEventProcessed: (showInters: Boolean) -> Unit) -> Unit): CommonMenuClickInit<T> {
        this.eventHandler = eventHandler
        CommonMenuClick.menuClickHandler = eventHandler
        return this
    }
}
