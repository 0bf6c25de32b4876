/*
 * Keeps a radar warning animation looping. Each time an animation ends, the stored animation is
 * restarted on the controller's warning view, provided repeat is enabled, the view exists and the
 * fade-warning preference is on; otherwise the controller stops the warning.
 */
package com.bridatro.maps.gpslocation.apps.utils

import android.view.animation.Animation
import com.github.evvelia.ContextShare

class RadarWarningAnimationListener(
    val controller: RadarWarningController,
    val animation: Animation
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        animation.cancel()
        val pc = controller
        val warningView = pc.warningView
        if (pc.isRepeatEnabled && warningView != null && PrefUtils.isFadeWarnEnabled(ContextShare.appContext)) {
            warningView.startAnimation(this.animation)
        } else {
            pc.stopWarning()
        }
    }
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
