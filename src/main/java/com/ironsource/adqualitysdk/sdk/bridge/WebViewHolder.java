/*
 * Keeps a WebView through a WeakReference so the holder alone does not keep it alive, plus an
 * attached flag and a weak listener reference that are false and null until assigned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;

public final class WebViewHolder {

    public static final String TAG = StringFog.decrypt("", "");
    public final WeakReference<WebView> view;
    public boolean attached;
    public WeakReference attachedListener;

    public WebViewHolder(final WebView w) {
        super();
        view = new WeakReference<>(w);
    }
}
