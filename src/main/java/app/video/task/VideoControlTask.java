/*
 * Runs one control step on the player stored in the ad video's s field, selected by the action
 * code. Codes 0, 1 and 3 each make a single call, and code 2 runs a guarded sequence; these
 * branches skip the player when s is null. Code 4 hands a new task with code 5 to UiUtils.a. Code
 * 5 takes the default branch, which destroys any player and clears s.
 */
package app.video.task;

import io.bidmachine.rendering.internal.adform.video.a_2;
import io.bidmachine.rendering.internal.j;
import io.bidmachine.rendering.utils.UiUtils;

public final class VideoControlTask implements j {
    public final int action;
    public final a_2 adVideo;

    public VideoControlTask(a_2 adVideo, int action) {
        this.action = action;
        this.adVideo = adVideo;
    }

    @Override
    public final void onRun() {
        // Stays null, so case 2 passes null as the second argument of g whenever player.d.get() is
        // false.
        Long l = null;
        switch (this.action) {
            case 0: {
                a_2 video = this.adVideo;
                int ignored = a_2.t;
                io.bidmachine.rendering.internal.adform.video.player.a_2 player = video.s;
                if (player != null) {
                    player.d();
                    return;
                }
                return;
            }
            case 1: {
                a_2 video = this.adVideo;
                int ignored = a_2.t;
                io.bidmachine.rendering.internal.adform.video.player.a_2 player = video.s;
                if (player != null) {
                    player.j();
                    return;
                }
                return;
            }
            case 2: {
                a_2 video = this.adVideo;
                int ignored = a_2.t;
                io.bidmachine.rendering.internal.adform.video.player.a_2 player = video.s;
                if (player != null) {
                    // Any exception from this sequence is wrapped by Error.Companion.a and given
                    // to player.k instead of reaching the caller of onRun.
                    try {
                        player.h = true;
                        Long savedValue = player.d.get() ? Long.valueOf(player.j) : l;
                        player.c.set(true);
                        player.g(false, savedValue);
                    } catch (Exception e) {
                        player.k(io.bidmachine.rendering.model.Error.Companion.a(e));
                    }
                    return;
                }
                return;
            }
            case 3: {
                a_2 video = this.adVideo;
                int ignored = a_2.t;
                io.bidmachine.rendering.internal.adform.video.player.a_2 player = video.s;
                if (player != null) {
                    player.t();
                    return;
                }
                return;
            }
            case 4: {
                a_2 video = this.adVideo;
                int ignored = a_2.t;
                // Code 5 reaches the default branch below, so teardown runs as a separate task
                // handed to UiUtils.a rather than inline in this one.
                UiUtils.a(new VideoControlTask(video, 5));
                return;
            }
            default: {
                a_2 video = this.adVideo;
                int ignored = a_2.t;
                io.bidmachine.rendering.internal.adform.video.player.b player = video.s;
                if (player != null) {
                    player.destroy();
                }
                // This is cleared even when s was already null, so a repeated teardown finds null
                // and makes no destroy call.
                video.s = null;
                return;
            }
        }
    }
}
