/*
 * Wraps one of two static TimeoutHandler tasks as a Runnable for the stored handler, with which
 * choosing the task.
 */
package com.github.cyvirel.ads.interstitial;

public final class TimeoutHandlerRunnable implements Runnable {
    // Selects which TimeoutHandler task this instance runs.
    public final int which;
    public final TimeoutHandler handler;

    public TimeoutHandlerRunnable(TimeoutHandler timeoutHandler, int i) {
        this.which = i;
        this.handler = timeoutHandler;
    }

    @Override
    public final void run() {
        // Code 0 runs runTimeoutTask, and every other value runs resumeTimeoutTask.
        switch (this.which) {
            case 0:
                TimeoutHandler.runTimeoutTask(this.handler);
                return;
            default:
                TimeoutHandler.resumeTimeoutTask(this.handler);
                return;
        }
    }
}
