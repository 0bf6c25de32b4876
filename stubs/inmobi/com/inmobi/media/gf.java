// Stands in for com.inmobi.media.gf of the InMobi SDK (not served): the static step
// app.actions.ActionDispatcher kind 28 calls, writing one map entry as key=value.
// What InMobi's own step does is not known here; no path of the app reaches these dispatcher kinds.
package com.inmobi.media;

import java.util.Map;

public class gf {
    public static String a(Map.Entry<?, ?> entry) {
        return entry.getKey() + "=" + entry.getValue();
    }
}
