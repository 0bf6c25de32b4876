/*
 * Holds radar warning state shared with its animation listener: visibility and repeat flags, the
 * warning view, a media player and two fade animations. stopWarning clears visibility and cancels
 * the fades and any view animation, leaving the other fields unchanged.
 */
package com.bridatro.maps.gpslocation.apps.utils

import android.media.MediaPlayer
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity

class RadarWarningController(val activity: FragmentActivity) {
    var isWarningVisible = false
    var isPlaying = false
    var isRepeatEnabled = false
    var warningView: LinearLayout? = null
    var mediaPlayer: MediaPlayer? = null
    var fadeInAnimation: AlphaAnimation? = null
    var fadeOutAnimation: AlphaAnimation? = null

    fun stopWarning() {
        isWarningVisible = false
        fadeInAnimation?.cancel()
        fadeOutAnimation?.cancel()
        warningView?.clearAnimation()
    }
}
