// Stands in for com.inmobi.media.F1 of the InMobi SDK (not served): the one static step
// app.actions.ActionDispatcher kind 23 calls with Play services' app set id, giving its id.
// What InMobi's own step does is not known here; no path of the app reaches these dispatcher kinds.
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public class F1 {
    public static String a(AppSetIdInfo info) {
        return info.getId();
    }
}
