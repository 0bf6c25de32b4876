/*
 * Adapts two AppLovinManager actions to a Kotlin Function1 that returns Unit, with which choosing
 * the action. Code 0 takes a String and passes it to the AppLovin SDK as the user identifier.
 * Every other code ignores its argument and opens the mediation debugger. Both actions reach the
 * SDK through the manager's context.
 */
package com.github.cyvirel.applovin;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppLovinManagerCallback implements Function1 {
    // Selects which AppLovinManager callback this instance runs.
    public final int which;
    public final AppLovinManager manager;

    public AppLovinManagerCallback(AppLovinManager appLovinManager, int i) {
        this.which = i;
        this.manager = appLovinManager;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.which;
        Unit unit = Unit.INSTANCE;
        AppLovinManager appLovinManager = this.manager;
        switch (i) {
            case 0:
                {
                    String str = (String) obj;
                    Log.d("ADH_AppLovinManager", "applovin sent adjustId", null);
                    // obj must be a String, or the cast throws. The value is set as the SDK user
                    // identifier.
                    AppLovinSdk.getInstance(appLovinManager.context).getSettings().setUserIdentifier(str);
                    return unit;
                }
            default:
                {
                    AppLovinSdk instance = AppLovinSdk.getInstance(appLovinManager.context);
                    // The debugger opens only when an SDK instance exists and is initialized.
                    // Otherwise the call does nothing and still returns Unit.
                    if (instance != null && instance.isInitialized()) {
                        instance.showMediationDebugger();
                    }
                    return unit;
                }
        }
    }
}
