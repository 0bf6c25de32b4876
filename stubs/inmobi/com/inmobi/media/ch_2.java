// Stands in for com.inmobi.media.ch of the InMobi SDK (not served; the repo names it ch_2): the two static
// steps app.actions.ActionDispatcher kinds 25 and 26 call on a string.
// What InMobi's own step does is not known here; no path of the app reaches these dispatcher kinds.
package com.inmobi.media;

public class ch_2 {
    /** Whether the string is empty once trimmed. */
    public static boolean a(String s) {
        return s.trim().isEmpty();
    }

    /** The string trimmed. */
    public static String b(String s) {
        return s.trim();
    }
}
