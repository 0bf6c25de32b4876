// Stands in for com.inmobi.media.ai of the InMobi SDK (not served): the one static step
// app.actions.ActionDispatcher kind 24 calls, reading an N2's value.
// What InMobi's own step does is not known here; no path of the app reaches these dispatcher kinds.
package com.inmobi.media;

public class ai {
    public static Object a(N2 n2) {
        return n2.value;
    }
}
