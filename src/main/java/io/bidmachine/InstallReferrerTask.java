/*
 * Handles one step of an install-referrer connection for a callback that holds the client, the
 * provider and the context. With type 0 it reads the referrer details and converts them to
 * InstallInfo. If any field carries a value, it sets that info on the provider and writes it to
 * the SDK preferences. Any other type only closes the connection, and every type ends the referrer
 * connection afterwards.
 */
package io.bidmachine;

import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import io.bidmachine.core.Logger;
import io.bidmachine.internal.InstallInfo;
import io.bidmachine.internal.RunnableTask;

public final class InstallReferrerTask implements RunnableTask {

    public final InstallInfoProvider.ReferrerConnectionHolder.ReferrerConnectionCallback owner;

    public final int type;

    public InstallReferrerTask(InstallInfoProvider.ReferrerConnectionHolder.ReferrerConnectionCallback owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override // io.bidmachine.internal.RunnableTask
    public final void onRun() {
        InstallInfoProvider.ReferrerConnectionHolder holder = this.owner.holder;
        InstallReferrerClient installReferrerClient = holder.client;
        InstallInfoProvider installInfoProvider = holder.provider;
        int taskType = this.type;
        if (taskType == 0) {
            try {
                ReferrerDetails installReferrer = installReferrerClient.getInstallReferrer();
                installReferrer.getClass();
                InstallInfo installInfo = installInfoProvider.toInstallInfo(installReferrer);

                // Only store the install info if at least one value is present
                boolean hasData = installInfo.installReferrer != null
                        || installInfo.installVersion != null
                        || (installInfo.referrerClickTimestampSeconds != null
                        && installInfo.referrerClickTimestampSeconds.longValue() != 0L)
                        || (installInfo.installBeginTimestampSeconds != null
                        && installInfo.installBeginTimestampSeconds.longValue() != 0L)
                        || (installInfo.referrerClickTimestampServerSeconds != null
                        && installInfo.referrerClickTimestampServerSeconds.longValue() != 0L)
                        || (installInfo.installBeginTimestampServerSeconds != null
                        && installInfo.installBeginTimestampServerSeconds.longValue() != 0L)
                        || installInfo.googlePlayInstantParam != null;
                // Timestamps of zero count as absent. A result with only zero timestamps and null
                // strings is therefore neither kept in memory nor saved.
                if (hasData) {
                    installInfoProvider.installInfo = installInfo;
                    SharedPreferences preferences = PreferencesHolder.getPreferences(holder.context);
                    PreferencesEditorAction action = new PreferencesEditorAction(installInfo);
                    preferences.getClass();
                    // Failures while writing preferences are swallowed, so the in-memory install
                    // info stays set and the connection is still ended.
                    try {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.getClass();
                        action.invoke(edit);
                        edit.apply();
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable error) {
                // Errors while reading the referrer are logged rather than rethrown, so
                // endConnection below still runs.
                Logger.log(error);
            }
        }
        // Runs for every type and after any caught error, releasing the client connection.
        installReferrerClient.endConnection();
    }
}
