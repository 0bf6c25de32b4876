/*
 * Stores and reads hardware info strings in the shared SDK preferences. Each key joins a
 * caller-supplied name with the device manufacturer and model, so a value saved under one device
 * model is not returned for another.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.util.SharedPreferenceUtilsKt;

final class HardwareInfoStore {

    @NonNull
    public static final String deviceKey = Build.MANUFACTURER + Build.MODEL;

    @Nullable
    public static String getHwInfo(@NonNull Context context, @NonNull String hwInfoKey) {
        // For example, the hwInfoKey "gpu" gives "hw_info_gpu" followed by the manufacturer and
        // model strings run together.
        String key = "hw_info_" + hwInfoKey + deviceKey;
        SharedPreferences preferences = PreferencesHolder.getPreferences(context);
        return SharedPreferenceUtilsKt.getString(preferences, key);
    }

    public static void putHwInfo(@NonNull Context context,
                                 @NonNull String hwInfoKey,
                                 @Nullable String value) {
        String key = "hw_info_" + hwInfoKey + deviceKey;
        SharedPreferences preferences = PreferencesHolder.getPreferences(context);
        SharedPreferenceUtilsKt.putString(preferences, key, value);
    }

    public HardwareInfoStore() {
    }

}
