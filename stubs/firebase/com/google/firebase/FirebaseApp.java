// Stand-in for FirebaseApp of Firebase Common (com.google.firebase:firebase-common). The served AAR
// reads its options from google-services string resources and registers its components through the
// merged manifest; this project has neither, so this stand-in keeps the default app in memory.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final String name;

    private FirebaseApp(Context applicationContext, String name) {
        this.applicationContext = applicationContext;
        this.name = name;
    }

    /** Apps initialized in this process: the default one once initializeApp has run, else none. */
    public static List<FirebaseApp> getApps(Context context) {
        synchronized (LOCK) {
            if (defaultApp == null) return Collections.emptyList();
            List<FirebaseApp> apps = new ArrayList<>();
            apps.add(defaultApp);
            return apps;
        }
    }

    /** Initializes the default app once; later calls return the same app. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            if (defaultApp == null) {
                Context app = context.getApplicationContext();
                defaultApp = new FirebaseApp(app != null ? app : context, DEFAULT_APP_NAME);
            }
            return defaultApp;
        }
    }

    /** The default app; throws, as Firebase does, when initializeApp has not run in this process. */
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return name;
    }
}
