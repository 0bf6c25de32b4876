// Stands in for com.inmobi.media.fg of the InMobi SDK (not served): the static step
// app.actions.ActionDispatcher kind 27 calls, whether a weak reference has been cleared.
// What InMobi's own step does is not known here; no path of the app reaches these dispatcher kinds.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class fg {
    public static boolean a(WeakReference<?> ref) {
        return ref.get() == null;
    }
}
