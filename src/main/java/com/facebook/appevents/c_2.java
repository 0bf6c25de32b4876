package com.facebook.appevents;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.selnodex.errors.SelnodexError;
import com.selnodex.utils.ErrorCallback;
import com.selnodex.utils.SelnodexLogHandler;
import com.selnodex.utils.SelnodexLogLevel;

/**
 * One instance per Selnodex start callback, chosen by kind (missing from the first commit; written from
 * its callers in SelnodexHelper and androidx.room.d): 25 receives the outcome of setting an integration
 * identifier, 26 the failure of the Firebase app instance ID lookup, and 28 the SDK's log lines
 * (debuggable builds only).
 */
public final class c_2 implements ErrorCallback, OnFailureListener, SelnodexLogHandler {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override // com.selnodex.utils.ErrorCallback (kind 25)
    public void onResult(SelnodexError error) {
        if (error == null) {
            Log.d("ADH_SelnodexHelper", "Integration identifier set", null);
        } else {
            Log.e("ADH_SelnodexHelper", "Integration identifier not set: " + error.getLocalizedMessage(), null);
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener (kind 26)
    public void onFailure(Exception e) {
        Log.e("ADH_SelnodexHelper", "Firebase app instance ID: fetch failed", e);
    }

    @Override // com.selnodex.utils.SelnodexLogHandler (kind 28)
    public void onLogMessageReceived(SelnodexLogLevel level, String message) {
        if (level == SelnodexLogLevel.ERROR) {
            Log.e("ADH_Selnodex", message, null);
        } else {
            Log.d("ADH_Selnodex", message, null);
        }
    }
}
