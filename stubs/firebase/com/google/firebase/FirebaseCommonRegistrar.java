// Stand-in for Firebase Common's registrar (com.google.firebase:firebase-common, not used here, see README):
// the four version extractors that the app's merged callback class calls by their shrunk names a to d.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {}

    /** The app's target SDK. */
    public static String a(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    /** The app's minimum SDK. */
    public static String b(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }

    /** The device platform: tv, watch, auto, embedded or an empty string for a phone or tablet. */
    public static String c(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) return "tv";
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) return "watch";
        if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) return "auto";
        if (pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) return "embedded";
        return "";
    }

    /** The package that installed the app, or an empty string. */
    public static String d(Context context) {
        try {
            String installer = Build.VERSION.SDK_INT >= 30
                    ? context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName()
                    : context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer != null ? installer : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
