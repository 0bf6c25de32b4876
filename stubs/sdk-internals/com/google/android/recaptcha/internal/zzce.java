// Stand-in for an internal exception of reCAPTCHA (com.google.android.recaptcha:recaptcha, not served): a plain
// checked exception with two error codes that the app's merged callback class (AppLovinCallbackHelper) throws.
package com.google.android.recaptcha.internal;

public class zzce extends Exception {
    private final int code;
    private final int detail;

    public zzce(int code, int detail, Throwable cause) {
        super("reCAPTCHA error " + code + "/" + detail, cause);
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public int getDetail() {
        return detail;
    }
}
