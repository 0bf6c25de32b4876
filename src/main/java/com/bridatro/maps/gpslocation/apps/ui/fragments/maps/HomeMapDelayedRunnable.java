/*
 * Runs a delayed update request on the home map fragment, with the reason tag chosen by type: 0
 * sends "initial_delay", 1 sends "fallback_timeout", and any other value sends "max_timeout".
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.maps;

public final class HomeMapDelayedRunnable implements Runnable {
    public final int type;

    public final HomeMapFragment fragment;

    public HomeMapDelayedRunnable(HomeMapFragment homeMapFragment, int i) {
        this.type = i;
        this.fragment = homeMapFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.fragment.requestUpdate("initial_delay");
                return;
            case 1:
                this.fragment.requestUpdate("fallback_timeout");
                return;
            // Every type other than 0 and 1 lands here, so an unexpected value still requests an
            // update.
            default:
                this.fragment.requestUpdate("max_timeout");
                return;
        }
    }
}
