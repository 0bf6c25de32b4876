/*
 * Runs one of two background init jobs chosen by an integer code. Code 0 treats the payload as an
 * AppSetIdHolder and asks the AppSet client for the app set ID, handing the result to a success
 * listener. Any other code loads install info through InstallInfoProvider.
 */
package io.bidmachine;

import android.content.Context;

import com.google.android.gms.appset.AppSet;

import io.bidmachine.internal.RunnableTask;

public final class AsyncInitTask implements RunnableTask {

    public final Object data;
    public final Context context;

    @Override
    public final void onRun() {
        AppSetIdHolder appSetIdHolder;
        switch (this.type) {
            case 0:
                appSetIdHolder = (AppSetIdHolder) data;
                // Serves as a null check: a null holder throws here, before the AppSet request is
                // made.
                appSetIdHolder.getClass();
                AppSet.getClient(context).getAppSetIdInfo()
                        .addOnSuccessListener(new AppSetIdSuccessListener(appSetIdHolder));
                return;
            default:
                InstallInfoProvider.loadInstallInfo((InstallInfoProvider) data, context);
                return;

        }
    }

    public final int type;

    public AsyncInitTask(int type, Context context, Object data) {
        this.type = type;
        this.data = data;
        this.context = context;
    }
}
