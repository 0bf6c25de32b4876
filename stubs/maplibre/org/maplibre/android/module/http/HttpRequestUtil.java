// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the HTTP client hook.
package org.maplibre.android.module.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** The HTTP client the map's resource requests (styles, offline downloads) go through. */
public final class HttpRequestUtil {
    private static Call.Factory client = new OkHttpClient();

    private HttpRequestUtil() {
    }

    /** Sets the client; null restores a default OkHttpClient. */
    public static synchronized void setOkHttpClient(Call.Factory okHttpClient) {
        client = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    public static synchronized Call.Factory getOkHttpClient() {
        return client;
    }
}
