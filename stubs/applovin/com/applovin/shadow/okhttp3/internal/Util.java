// Stands in for AppLovin's shaded copy of OkHttp's Util (com.applovin.shadow.okhttp3.internal.Util; the AppLovin
// SDK is served by no reachable registry): only the thread-factory step that threading.NamedThreadFactory's other
// kinds call: a new, unstarted thread for the runnable with the given name and daemon flag.
package com.applovin.shadow.okhttp3.internal;

public final class Util {
    private Util() {
    }

    public static Thread b(String name, boolean daemon, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
