/*
 * Runs one of two calls on the player held in the ad video's s field, passing along the stored
 * Integer. Action 0 selects e, and any other action selects d. The field is read when onRun
 * executes, not at construction.
 */
package app.video.task;

import io.bidmachine.rendering.internal.adform.video.a_2;
import io.bidmachine.rendering.internal.j;

public final class PlayerCallbackTask implements j {
    public final int action;
    public final a_2 adVideo;
    public final Integer value;

    public PlayerCallbackTask(a_2 adVideo, Integer value, int action) {
        this.action = action;
        this.adVideo = adVideo;
        this.value = value;
    }

    @Override
    public final void onRun() {
        int currentAction = this.action;
        Integer currentValue = this.value;
        a_2 video = this.adVideo;
        switch (currentAction) {
            case 0: {
                int ignored = a_2.t;
                io.bidmachine.rendering.internal.adform.video.player.a_2 player = video.s;
                // If s is null when the task runs, it returns without calling anything, so a task
                // queued after s was cleared has no effect.
                if (player != null) {
                    player.e(currentValue);
                    return;
                }
                return;
            }
            default: {
                int ignored = a_2.t;
                io.bidmachine.rendering.internal.adform.video.player.a_2 player = video.s;
                if (player != null) {
                    player.d(currentValue);
                    return;
                }
                return;
            }
        }
    }
}
