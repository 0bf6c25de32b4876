// Stands in for com.inmobi.media.l6 of the InMobi SDK (not served): the static step
// app.actions.ActionDispatcher's last kind calls with an int, giving it as text.
// What InMobi's own step does is not known here; no path of the app reaches these dispatcher kinds.
package com.inmobi.media;

public class l6 {
    public static String a(int value) {
        return String.valueOf(value);
    }
}
