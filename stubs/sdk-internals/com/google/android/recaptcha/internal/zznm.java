// Stand-in for an internal exception of reCAPTCHA (com.google.android.recaptcha:recaptcha) (not served): a plain checked exception that the app's merged
// callback class (AppLovinCallbackHelper) throws from its static throw helpers.
package com.google.android.recaptcha.internal;

public class zznm extends Exception {
    public zznm(String message) {
        super(message);
    }
}
