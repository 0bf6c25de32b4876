/*
 * Wraps a navigation session and a location as a Runnable, so the location can be handed over
 * later on whatever thread runs it. taskType picks between submitting the location to the session
 * and passing it to the session's repository handler.
 */
package com.github.cyvirel.pirimap.data.navigation;

import android.location.Location;

import com.github.cyvirel.pirimap.data.repository.NewRouteLocationHandler;

public final class SessionLocationTask implements Runnable {
    // 0 submits the location to the session, anything else hands it to the session's handler
    public final int taskType;
    public final Location location;
    public final PiriNavigationSession session;

    public SessionLocationTask(PiriNavigationSession session, Location location, int taskType) {
        this.taskType = taskType;
        this.session = session;
        this.location = location;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.session.submitLocation(this.location);
                return;
            default:
                PiriNavigationSession session = this.session;
                // Both the active check and the handler's presence are read when run executes, not
                // at construction, so a location queued before the session ended is dropped.
                if (session.isActive()) {
                    NewRouteLocationHandler action = session.repository;
                    if (action != null) action.invoke(this.location);
                }
                return;
        }
    }
}
