// Stand-in for an internal exception of Google Analytics measurement (com.google.android.gms:play-services-measurement) (not served): a plain checked exception that the app's merged
// callback class (AppLovinCallbackHelper) throws from its static throw helpers.
package com.google.android.gms.internal.measurement;

public class zzmq extends Exception {
    public zzmq(String message) {
        super(message);
    }
}
