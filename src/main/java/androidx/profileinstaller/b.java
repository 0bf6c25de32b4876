/*
 * Runnable whose case number selects a step. Case 0 builds a private executor and queues a case-1
 * copy of itself with the same Context, so the profile install runs off the calling thread. Case 1
 * calls ProfileInstaller.b with a new executor and the static diagnostics callback. Every other
 * case passes the Context to AdjustInstance.c.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.adjust.sdk.AdjustInstance;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b implements Runnable {
    public final int caseId;
    public final Context context;

    public b(Context context, int i) {
        this.caseId = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                Context context = this.context;
                LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // With zero core threads and zero keep-alive, the pool starts one worker for the
                // queued task, and that worker ends once the queue is empty.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, timeUnit, linkedBlockingQueue);
                threadPoolExecutor.execute(new b(context, 1));
                return;
            case 1:
                Context appContext = this.context;
                androidx.arch.core.executor.a_2 executor = new androidx.arch.core.executor.a_2(1);
                // The callback is the static ProfileInstaller.a, the same object on every run,
                // while the executor is created anew each time.
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.b(appContext, executor, diagnosticsCallback, false);
                return;
            default:
                AdjustInstance.c(this.context);
                return;
        }
    }
}
