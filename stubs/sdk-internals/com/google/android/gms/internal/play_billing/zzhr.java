// Stand-in for an internal exception of Play Billing (com.android.billingclient:billing) (not served): a plain checked exception that the app's merged
// callback class (AppLovinCallbackHelper) throws from its static throw helpers.
package com.google.android.gms.internal.play_billing;

public class zzhr extends Exception {
    public zzhr(String message) {
        super(message);
    }
}
