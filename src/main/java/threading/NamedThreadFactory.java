/*
 * Creates threads with a given name and daemon flag, where kind chooses how each thread is built.
 * Kind 0 builds the Thread directly, and other kinds pass the same name, flag and runnable to a
 * library helper.
 */
package threading;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(int kind, String name, boolean daemon) {
        this.kind = kind;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = this.kind;
        String str = this.name;
        boolean isDaemon = this.daemon;
        switch (i) {
            case 0:
                // The thread is created but not started. Starting it is left to the code that
                // called newThread.
                Thread thread = new Thread(runnable, str);
                thread.setDaemon(isDaemon);
                return thread;
            default:
                // Other kinds delegate to the shadowed OkHttp thread factory
                return com.applovin.shadow.okhttp3.internal.Util.b(str, isDaemon, runnable);
        }
    }
}
