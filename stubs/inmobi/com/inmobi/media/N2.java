// Stands in for com.inmobi.media.N2, an internal class of the InMobi SDK (no reachable registry serves the
// SDK): the value that app.actions.ActionDispatcher kinds 22 and 24 hand to E3.a and ai.a. Only what those
// two read: a key and a value.
package com.inmobi.media;

public class N2 {
    public final String key;
    public final Object value;

    public N2(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
