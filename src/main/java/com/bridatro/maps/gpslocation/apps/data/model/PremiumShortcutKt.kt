/*
 * Defines a fixed, read-only list of nine premium shortcuts, each an icon drawable with a title
 * and a short description string resource.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import com.bridatro.maps.gpslocation.apps.R

/**
 * The order is fixed as written: radar map, ticket help, what's nearby, traffic guide, videos, AI
 * assistant, radar list, location finder and head-up display, so code that picks entries by
 * position depends on it. Only the videos entry takes its icon and description from
 * home_bottom_video and menu_videos_desc.
 */
val premiumShortcuts = listOf(
    PremiumShortcut(
        R.drawable.sub_menu_radar_map, R.string.radars_on_map, R.string.radars_on_map_short_desc
    ),
    PremiumShortcut(
        R.drawable.sub_menu_traffic_ticket_help,
        R.string.traffic_ticket_help,
        R.string.traffic_ticket_help_short_desc
    ),
    PremiumShortcut(
        R.drawable.sub_menu_whats_nearby, R.string.what_s_nearby, R.string.whats_nearby_short_desc
    ),
    PremiumShortcut(
        R.drawable.sub_menu_traffic_guide,
        R.string.traffic_guide,
        R.string.traffic_guide_short_desc
    ),
    PremiumShortcut(
        R.drawable.home_bottom_video, R.string.videos, R.string.menu_videos_desc
    ),
    PremiumShortcut(
        R.drawable.sub_menu_ai_road_assistant,
        R.string.ai_assistant,
        R.string.ai_road_assistant_short_desc
    ),
    PremiumShortcut(
        R.drawable.sub_menu_radar_list, R.string.radars_list, R.string.radar_list_short_desc
    ),
    PremiumShortcut(
        R.drawable.sub_menu_location_finder,
        R.string.location_finder,
        R.string.location_finder_short_desc
    ),
    PremiumShortcut(
        R.drawable.sub_menu_head_up_display,
        R.string.head_up_display,
        R.string.head_up_display_short_desc
    )
)
