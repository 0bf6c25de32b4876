package com.bridatro.maps.gpslocation.apps.content

import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.current
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.nav
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.startAtHome
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.tap
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.waitUntil
import com.bridatro.maps.gpslocation.apps.data.model.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's videos tile: the "all" category from the backend, a video opens in the media3 player and loads its clip. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class VideosTest {
    @Test
    fun tileCategoryListDetailPlayer() {
        val activity = startAtHome()
        tap(activity.findViewById(R.id.escape_tales_layout))
        assertEquals(R.id.videosFragment, nav(activity).currentDestination?.id)
        waitUntil("the video list") { current(activity)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        val list = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // both stub videos are in "all", ordered by their value there
        assertEquals(2, list.adapter!!.itemCount)
        tap(list.getChildAt(0))
        assertEquals(R.id.videosDetailFragment, nav(activity).currentDestination?.id)
        assertEquals("Merging on the highway", (current(activity)!!.requireArguments().getSerializable("video") as Video).name)
        waitUntil("the player") { current(activity)?.view?.findViewById<PlayerView>(R.id.playerView)?.player != null }
        assertNotNull(current(activity)!!.requireView().findViewById<PlayerView>(R.id.playerView).player)
        // the stub's 2-second placeholder clip: the spinner goes once the player is ready, and its length shows
        val view = current(activity)!!.requireView()
        waitUntil("the clip ready") { view.findViewById<View>(R.id.videoLoading).visibility == View.GONE }
        assertEquals("0:02", view.findViewById<TextView>(R.id.totalTimeText).text.toString())
        // at the clip's end the play button plays it again from the start
        val player = view.findViewById<PlayerView>(R.id.playerView).player!!
        waitUntil("the clip's end") { player.playbackState == Player.STATE_ENDED }
        tap(view.findViewById(R.id.playIcon))
        assertNotEquals(Player.STATE_ENDED, player.playbackState)
    }
}
