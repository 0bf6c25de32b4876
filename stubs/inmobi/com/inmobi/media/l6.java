// Stands in for com.inmobi.media.l6 of the InMobi SDK (not served): the static step
// app.actions.ActionDispatcher's last kind calls with an int, giving it as text.
package com.inmobi.media;

public class l6 {
    public static String a(int value) {
        return String.valueOf(value);
    }
}
