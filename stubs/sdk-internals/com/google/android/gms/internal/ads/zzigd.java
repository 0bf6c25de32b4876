// Stand-in for an internal exception of Google Mobile Ads (com.google.android.gms:play-services-ads) (not served): a plain checked exception that the app's merged
// callback class (AppLovinCallbackHelper) throws from its static throw helpers.
package com.google.android.gms.internal.ads;

public class zzigd extends Exception {
    public zzigd(String message) {
        super(message);
    }
}
