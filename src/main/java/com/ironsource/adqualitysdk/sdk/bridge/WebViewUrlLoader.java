/*
 * Loads a URL built by JsLogBuilder from url plus a suffix from StringFog.decrypt into the WebView
 * held by a WebViewHost, but only when load runs and that WebView is still usable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class WebViewUrlLoader extends VoidCommand {

    public final WebViewHost owner;
    public final String url;

    public WebViewUrlLoader(final WebViewHost owner, final String url) {
        super();
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void load() {
        // owner.webView is read when load runs, not when the command is created, so a WebView
        // replaced or cleared in between is what counts; a null one makes load do nothing.
        final WebView webView = owner.webView;
        final String tag = BridgeConstants.TAG;
        // Only load into a WebView that is still attached to a handler or view tree
        if (webView != null
                && (webView.getHandler() != null || webView.getRootView() != null)) {
            final StringBuilder builder = new StringBuilder();
            JsLogBuilder.append("", "", url, builder);
            // The decrypted suffix is appended after JsLogBuilder has written its part, and the
            // combined string is what loadUrl receives.
            webView.loadUrl(builder.append(StringFog.decrypt("", "")).toString());
        }
    }
}
