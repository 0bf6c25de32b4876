/*
 * Represents a script expression that names a value by a URL-like key and evaluates it at run
 * time. The key is normalized once in the constructor, so equality, hashing and toString all use
 * the normalized form. Evaluation never throws: failures fall back to the call context's scope or
 * end in a reported error and a null result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class UrlAction extends JsAbstractAction {

    public final String url;

    public UrlAction(String url) {
        super();
        this.url = UrlNormalizer.normalize(url);
    }

    // Resolves the value from the session, falling back to the call context's scope.
    @Override
    public final EvalResult execute(JsSession session, JsCallContext callContext) {
        String url = this.url;

        // Only an Exception from session.resolve triggers the scope lookup; a null returned by
        // resolve is wrapped and returned as is.
        try {
            return new EvalResult(session.resolve(url));
        } catch (Exception exception) {
            NativeResult fallback;
            // A null key skips the scope lookup and goes straight to error reporting.
            if (url != null) {
                fallback = callContext.scope.lookup(url);
            } else {
                fallback = null;
            }

            if (fallback != null) {
                return new EvalResult(fallback);
            }
            // The message is a fixed prefix followed by this action's normalized key through
            // toString.
            String message = StringUtils.build(
                    new StringBuilder()
                            .append(StringFog.decrypt("", ""))
                            .append(this),
                    "",
                    ""
            );
            // The error is posted under the call context's name, and evaluation continues with a
            // null value instead of failing.
            JsErrorReporter errorReporter = new JsErrorReporter(callContext, session, message, null);
            errorReporter.post(callContext.getName());
            return new EvalResult(null);
        }
    }

    @Override
    public final boolean equals(Object actionObj) {
        boolean res;
        if (this == actionObj) {
            res = true;
        } else if (actionObj != null && UrlAction.class == actionObj.getClass()) {
            UrlAction that = (UrlAction) actionObj;
            res = this.url.equals(that.url);
        } else {
            res = false;
        }

        return res;
    }

    @Override
    public final int hashCode() {
        // Hashes the same normalized key that equals compares; a null key hashes to 0.
        return this.url != null ? this.url.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return this.url;
    }

}
