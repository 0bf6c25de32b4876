/*
 * Builds the fixed list of nine traffic guide entries, each pairing a title from string resources
 * with an image drawable. The JvmName annotation sets the generated class name to TrafficGuideKt,
 * so Java code calls this function as TrafficGuideKt.getTrafficGuides.
 */
@file:JvmName("TrafficGuideKt")

package com.bridatro.maps.gpslocation.apps.data.model

import android.content.Context
import com.bridatro.maps.gpslocation.apps.R
import java.util.Objects

/**
 * Titles are resolved through the given context at call time, so they follow that context's
 * current locale; call again after a language change to get updated titles.
 */
fun getTrafficGuides(context: Context): List<TrafficGuide> {
    // Returns a new read-only list on every call, with ids 1 to 9 in display order and no
    // duplicates.
    return listOf(
        TrafficGuide(
            1,
            Objects.requireNonNull(context.getString(R.string.speed_monitoring_systems)),
            R.drawable.tg_speed_monitor
        ),
        TrafficGuide(
            2,
            Objects.requireNonNull(context.getString(R.string.speed_regulation_awareness)),
            R.drawable.tg_speed_reg
        ),
        TrafficGuide(
            3,
            Objects.requireNonNull(context.getString(R.string.traffic_challenges)),
            R.drawable.tg_traffic_chal
        ),
        TrafficGuide(
            4,
            Objects.requireNonNull(context.getString(R.string.police_legal_encounters)),
            R.drawable.tg_police
        ),
        TrafficGuide(
            5,
            Objects.requireNonNull(context.getString(R.string.driving_behavior_best_practices)),
            R.drawable.tg_drive_behavior
        ),
        TrafficGuide(
            6,
            Objects.requireNonNull(context.getString(R.string.technology_while_driving)),
            R.drawable.tg_tech
        ),
        TrafficGuide(
            7,
            Objects.requireNonNull(context.getString(R.string.parking_urban_driving)),
            R.drawable.tg_parking
        ),
        TrafficGuide(
            8,
            Objects.requireNonNull(context.getString(R.string.emergencies)),
            R.drawable.tg_emergencies
        ),
        TrafficGuide(
            9,
            Objects.requireNonNull(context.getString(R.string.final_advice)),
            R.drawable.tg_advice
        )
    )
}
