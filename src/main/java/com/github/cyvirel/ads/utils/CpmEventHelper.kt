/*
 * Turns ad impressions into analytics and attribution events. Each impression logs revenue to
 * Firebase, fires Adjust events for CPM thresholds, reports ad revenue to Adjust, and adds the
 * impression's CPM to a cumulative total kept in LocalDatabase. That total drives one-off
 * milestone events from remote config keys prefixed "cumulative_". When an interstitial event is
 * passed, it also drives "consecutive_adjust_event_" events, sent one per call in ascending key
 * order. Sent IDs are persisted so each fires once. Init loads the remote maps and hooks CPMBridge
 * show and dismiss callbacks to the home events, which report cumulative CPM divided by 1000 as
 * revenue.
 */
package com.github.cyvirel.ads.utils

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.github.cyvirel.utils.adjust.CPMData
import com.github.cyvirel.utils.adjust.ImpressionBridge
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.integration.CPMBridge
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.evvelia.ContextShare
import com.google.firebase.analytics.FirebaseAnalytics

object CpmEventHelper : LifecycleObserver {
    private const val TAG = "ADH_CpmEventHelper"

    /**
     * Maps a milestone level, the number after "cumulative_" times 10, to an Adjust event ID; for
     * example "cumulative_1.5" becomes 15.0 and is compared with the running cumulative CPM.
     */
    private val currentLevelEventMap: MutableMap<Float, String> = mutableMapOf()
    /**
     * Maps the integer suffix of a "consecutive_adjust_event_" key to its event ID; the suffix
     * only sets the sending order and is never compared with any CPM.
     */
    private val consecutiveEventMap: MutableMap<Int, String> = mutableMapOf()

    /**
     * Runs on first access to the object, so both maps hold remote config as it stands at that
     * moment; nothing here fills them again later.
     */
    init {
        retrieveRemoteCpmKeys()
        retrieveConsecutiveCpmKeys()
        // Showing an ad reports revenue gained since the last home event; dismissing one reports
        // the first-home event, which is sent at most once.
        CPMBridge.onShowAd = { sendUserAtHomeEvent() }
        CPMBridge.onDismissAd = { sendUserAtHomeFirstEvent() }
    }

    /**
     * Makes three independent reports for one impression: Firebase ad_impression when revenue is
     * positive, Adjust threshold events from ImpressionBridge.impressions, and an Adjust ad
     * revenue record. In between, it feeds the CPM into sum().
     */
    fun impression(cpmData: CPMData) {
        val tag = TAG
        val cpmHashMap: HashMap<Int, String> = ImpressionBridge.impressions
        Log.i(tag, "impression: cpmHashMap: ${cpmHashMap.entries.joinToString(", ") { "${it.key}: ${it.value}" }}}")
        val revenue = cpmData.revenue
        val cpm = cpmData.cpm


        if (revenue != null && revenue > 0.0) {
            val context = ContextShare.getCurrentContext()
            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.CURRENCY, "USD")
                putDouble(FirebaseAnalytics.Param.VALUE, revenue)
            }
            FirebaseUtils.recordDebugEvent(context, "ad_impression", params)
            FirebaseAnalytics.getInstance(context).logEvent("ad_impression", params)
        }
        // The cumulative CPM grows even when no impression events are configured or revenue is
        // null.
        cpm?.let { sum(cpm.toFloat()) }

        // With no thresholds configured only warnings are logged; the ad revenue report below
        // still runs.
        if (cpmHashMap.isEmpty()) {
            Log.i(tag, "impression: cpmHashMap is empty")
            Log.e(
                "ADH_Adjust",
                "!!WARNING!! CPM events are empty, Please add CPM events",
            )
        } else {
            if (revenue != null && revenue != 0.0 && cpm != null && cpm != 0.0) {
                // Every threshold at or below this impression's CPM fires, not just the highest:
                // with thresholds 1, 3 and 5 and a CPM of 4.2, the events for 1 and 3 are both
                // sent with this impression's revenue. Nothing records them, so they fire again on
                // each qualifying impression.
                cpmHashMap.forEach { (eventCpmValue, eventId) ->
                    if (eventCpmValue <= cpm) {
                        // The library's event holder supplies the currency and optional orderId
                        // that are set on the SDK event below.
                        val adjustEvent = com.github.cyvirel.adjust.AdjustEvent(eventId = eventId, revenue = revenue)
                        Log.i("ADH_Adjust", "------------------------")
                        Log.i("ADH_Adjust", "Sending event to Adjust...")
                        with(adjustEvent) {
                            val adjustEventObj = AdjustEvent(this.eventId)

                            Log.i("ADH_Adjust", "Tracking eventId: ${this.eventId}")

                            adjustEventObj.setRevenue(this.revenue, currency)
                            Log.i("ADH_Adjust", "Tracking revenue: ${this.revenue}")
                            Log.i("ADH_Adjust", "Tracking currency: $currency")

                            orderId?.let {
                                adjustEventObj.setOrderId(it)
                                Log.i("ADH_Adjust", "Tracking orderId: $it")
                            }
                            Log.i("ADH_Adjust", "Sent event to Adjust. : $adjustEventObj")

                            Adjust.trackEvent(adjustEventObj)
                        }
                    }
                }
            } else {
                Log.i("ADH_Adjust", "Revenue is null or 0.0")
            }
        }


        // Reported separately from the threshold events, with the converted data's source type,
        // network, unit and placement, and only when its revenue is positive.
        val adRevenue = cpmData.toAdRevenueData()
        if (adRevenue.revenue != null && adRevenue.revenue!! > 0) {
            val adjustEvent = AdjustAdRevenue(adRevenue.sourceType.source)
            adjustEvent.setRevenue(adRevenue.revenue, "USD")
            adjustEvent.setAdRevenueNetwork(adRevenue.networkName)
            adjustEvent.setAdRevenueUnit(adRevenue.unitId)
            adjustEvent.setAdRevenuePlacement(adRevenue.placement)
            Adjust.trackAdRevenue(adjustEvent)
            Log.d("ADH_Adjust", "track ad revenue sent. AdRevenue: $adRevenue")
        }
    }

    /**
     * Sends the revenue gained since the last call: cumulative CPM / 1000 minus the stored last
     * sent value. Example: cumulative CPM 2500 gives 2.5; with 0 stored it sends 2.5 and stores 2
     * because toLong drops the fraction, so a later call at the same CPM sends 0.5.
     */
    fun sendUserAtHomeEvent() {
        // send custom event when user reach 'Home'
        // Step1: confirm the user at home event is enabled
        if (!RemoteConfigUtils.getInstance().getBoolean("enable_user_at_home_event", false))
            return

        // Step2: confirm the user at home event ID is valid
        val userAtHomeEventID = RemoteConfigUtils.getInstance().getString("user_at_home_event_id")
        if (userAtHomeEventID.isBlank())
            return

        // Step3: calculate the revenue to send
        val lastSentRevenue = LocalDatabase.get(
            "cumulative_last_sent_revenue",
            DefaultValue.LongDefault(),
            PreferenceType.Config
        )
        var currentRevenue = LocalDatabase.get(
            "cumulative_cpm",
            DefaultValue.FloatDefault(),
            PreferenceType.Config
        ) / 1000

        // Step4: track the subsequence revenue
        val adjustEvent = AdjustEvent(userAtHomeEventID)
        adjustEvent.setRevenue((currentRevenue - lastSentRevenue).toDouble(), "USD")
        Adjust.trackEvent(adjustEvent)


        // Step5: save the last sent revenue
        LocalDatabase.put(
            currentRevenue.toLong(),
            "cumulative_last_sent_revenue"
        )

    }

    /**
     * Sends the whole cumulative revenue, cumulative CPM / 1000.0, at most once while the stored
     * flag stays set. Every later call returns at the sent check.
     */
    fun sendUserAtHomeFirstEvent() {

        // send custom event when user reach 'Home' for the first time
        // Step1: confirm the user at home first event is enabled
        if (!RemoteConfigUtils.getInstance().getBoolean("enable_home_first_event", false))
            return

        // Step2: confirm the user at home first event ID is valid
        val homeFirstEventID = RemoteConfigUtils.getInstance().getString("home_first_event_id")
        if (homeFirstEventID.isBlank())
            return

        // Step3: confirm the user at home first event is not sent
        val cumulativeUserAtHomeFirstEventSent = LocalDatabase.get(
            "cumulative_user_at_home_first_event_sent", DefaultValue.BooleanDefault(false), PreferenceType.Config
        )
        if (cumulativeUserAtHomeFirstEventSent)
            return

        // Step3: calculate the current revenue
        val currentRevenue = LocalDatabase.get(
            "cumulative_cpm",
            DefaultValue.FloatDefault(),
            PreferenceType.Config
        ) / 1000.0

        // Step4: track the event
        val adjustEvent = AdjustEvent(homeFirstEventID)
        adjustEvent.setRevenue(currentRevenue, "USD")
        Adjust.trackEvent(adjustEvent)

        // Step5: mark the event as sent
        LocalDatabase.put(true, "cumulative_user_at_home_first_event_sent")

    }

    /**
     * Adds one impression's CPM to the persisted total and fires every reached milestone not yet
     * sent. Example: milestones 10 to A and 20 to B, total 8 plus cpm 15 gives 23, so A and B fire
     * unless already listed. The sent list is saved after each event.
     */
    fun sum(cpm: Float, intersEvent: IntersEvent? = null) {
        val tag = TAG
        Log.d(tag, "sum: cpm: $cpm")
        val prevCumulativeCpm: Float =
            LocalDatabase.get("cumulative_cpm", DefaultValue.FloatDefault(), PreferenceType.Config)
        val newCpm: Float = prevCumulativeCpm + cpm
        LocalDatabase.put(newCpm, "cumulative_cpm")

        val cumulativeSentEvents = getSentCumulativeEvents()
        // Inside the loop cpm is the milestone level, not the parameter; sendEvent looks its ID up
        // again from that level.
        checkCumulativeEventsToSend(newCpm, cumulativeSentEvents).forEach { (cpm, event) ->
            sendEvent(cumulativeCpm = newCpm, cpmLevel = cpm)
            cumulativeSentEvents.add(event)
            saveSentCumulativeEvents(cumulativeSentEvents)
        }

        // Only whether intersEvent is present matters; its value is not read.
        intersEvent ?: return
        val consecutiveSentEvents = getSentConsecutiveEvents()
        // Picks the lowest-keyed unsent event, so with keys 1, 2 and 3 successive calls send 1,
        // then 2, then 3, and nothing once all are sent.
        checkConsecutiveEventsToSend(consecutiveSentEvents)?.let {
            sendEvent(cumulativeCpm = newCpm, event = it)
            consecutiveSentEvents.add(it)
            saveSentConsecutiveEvents(consecutiveSentEvents)
        }
    }

    /**
     * Sent state is tracked by event ID, not level, so two levels mapped to one ID both fire in
     * the call that first reaches them and neither fires again.
     */
    private fun checkCumulativeEventsToSend(
        cumulativeCpm: Float,
        sentEventEventIds: Set<String>,
    ): List<Map.Entry<Float, String>> {
        val eventsToSend = mutableListOf<Map.Entry<Float, String>>()
        currentLevelEventMap.forEach { entry ->
            val cpm = entry.key // the level from the remote config key, multiplied by 10
            // see retrieveRemoteCpmKeys()
            if (cpm <= cumulativeCpm && !sentEventEventIds.contains(entry.value))
                eventsToSend.add(entry)
        }
        return eventsToSend
    }

    /**
     * Returns null when no consecutive event is configured or every one is already in the sent
     * set.
     */
    private fun checkConsecutiveEventsToSend(consecutiveSentEvents: Set<String>): String? {
        val eventsToSend = mutableMapOf<Int, String>()
        consecutiveEventMap.forEach {
            if (consecutiveSentEvents.contains(it.value).not()) eventsToSend[it.key] = it.value
        }
        return eventsToSend.minByOrNull {
            it.key
        }?.value
    }

    /**
     * Stored as a list under the same key the save function writes; converted to a set for
     * membership checks.
     */
    private fun getSentCumulativeEvents(): MutableSet<String> {
        return LocalDatabase.get(
            "cumulative_sent_event_ids", DefaultValue.ListDefault<String>(), PreferenceType.Config
        ).toMutableSet()
    }

    private fun getSentConsecutiveEvents(): MutableSet<String> {
        return LocalDatabase.get(
            "consecutive_sent_event_ids", DefaultValue.ListDefault<String>(), PreferenceType.Config
        ).toMutableSet()
    }

    /**
     * An explicit event ID wins; otherwise the level is looked up in currentLevelEventMap, and
     * with neither giving an ID nothing is sent. Revenue is the whole cumulative CPM / 1000, so
     * 2300 sends 2.3 USD, not the increment.
     */
    private fun sendEvent(cumulativeCpm: Float, cpmLevel: Float? = null, event: String? = null) {
        val eventId = event ?: cpmLevel?.let { currentLevelEventMap[it] } ?: return
        Log.d(TAG, "sendEvent: cumulativeCpm: $cumulativeCpm - eventId: $eventId - level: $cpmLevel")
        val adjustEvent = AdjustEvent(eventId)
        adjustEvent.setRevenue(cumulativeCpm.toDouble() / 1000.0, "USD")
        Adjust.trackEvent(adjustEvent)
    }

    private fun saveSentCumulativeEvents(cumulativeEventEventIds: Set<String>) {
        val sentEvents = cumulativeEventEventIds.toList()
        LocalDatabase.put(
            sentEvents, "cumulative_sent_event_ids"
        )
    }

    private fun saveSentConsecutiveEvents(consecutiveEventEventIds: Set<String>) {
        val sentEvents = consecutiveEventEventIds.toList()
        LocalDatabase.put(
            sentEvents, "consecutive_sent_event_ids"
        )
    }

    /**
     * A null remoteConfig leaves the map empty. Keys whose suffix is not a number or whose value
     * is blank are skipped; suffixes parsing to the same number overwrite each other.
     */
    private fun retrieveRemoteCpmKeys() {
        val cpmKeys =
            RemoteConfigUtils.getInstance().remoteConfig?.getKeysByPrefix("cumulative_")
                ?: mutableSetOf()

        cpmKeys.forEach { key ->
            // the level in the key is stored multiplied by 10
            val cpmValue =
                key.removePrefix("cumulative_").toFloatOrNull()?.times(10)
            val eventValue = RemoteConfigUtils.getInstance().getString(key)
            if (cpmValue != null && eventValue.isNotBlank()) currentLevelEventMap[cpmValue] =
                eventValue
        }
    }

    /**
     * Same scheme with an integer suffix, so a key ending in "1.5" is dropped.
     */
    private fun retrieveConsecutiveCpmKeys() {
        val cpmKeys =
            RemoteConfigUtils.getInstance().remoteConfig?.getKeysByPrefix("consecutive_adjust_event_")
                ?: mutableSetOf()

        cpmKeys.forEach { key ->
            // consecutive_adjust_event_10
            val cpmValue =
                key.removePrefix("consecutive_adjust_event_").toIntOrNull() // -> 10
            val eventValue = RemoteConfigUtils.getInstance().getString(key)
            if (cpmValue != null && eventValue.isNotBlank()) consecutiveEventMap[cpmValue] =
                eventValue
        }
    }
}
