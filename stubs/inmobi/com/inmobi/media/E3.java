// Stands in for com.inmobi.media.E3 of the InMobi SDK (not served): the one static step
// app.actions.ActionDispatcher kind 22 calls, reading an N2's key.
// What InMobi's own step does is not known here; no path of the app reaches these dispatcher kinds.
package com.inmobi.media;

public class E3 {
    public static String a(N2 n2) {
        return n2.key;
    }
}
