/*
 * Lazily opens and caches the SDK's private "BidMachinePref" preferences, and reads long values
 * that may be absent.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;

import io.bidmachine.util.SharedPreferenceUtilsKt;

abstract class PreferencesHolder {

    public static SharedPreferences preferences;

    /**
     * Uses -1 as the missing marker, so a stored value of -1 is also reported as null.
     */
    public static Long getLongOrNull(SharedPreferences sharedPreferences, String key) {
        long value = SharedPreferenceUtilsKt.getLong(sharedPreferences, key, (long) -1);
        if (value != -1) {
            return value;
        }
        return null;
    }

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("BidMachinePref", 0);
        }
        return preferences;
    }
}
