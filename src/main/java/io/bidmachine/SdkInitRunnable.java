/*
 * Runnable whose kind picks one of four SDK setup jobs over two untyped fields: filling a request
 * extension, running the main SDK initialization, initializing the session manager, or copying the
 * device model and hardware version into an init request. The main initialization wires up
 * preferences, consent tracking, the app set id request, the first-launch time, reflection and
 * network registration, then completes setup and notifies that the SDK is initialized. Fields are
 * cast per case, so callers must pass objects of the types that case expects.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.bidmachine.core.Logger;
import io.bidmachine.internal.PreferencesStoreHolder;
import io.bidmachine.internal.SdkInitNotifier;
import io.bidmachine.internal.SharedPreferencesStore;
import io.bidmachine.protobuf.InitRequest;
import io.bidmachine.protobuf.RequestExtension;
import io.bidmachine.util.SharedPreferenceUtilsKt;
import io.bidmachine.util.Utils;
import io.bidmachine.utils.task.BackgroundTaskManager;
import io.bidmachine.utils.task.TaskManager;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkInitRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public SdkInitRunnable(final int kind, final java.lang.Object first, final java.lang.Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    AdRequest.fillRequestExtension((SdkComponent) this.first, (RequestExtension.Builder) this.second);
                }
                break;
            case 1:
                {
                    SdkComponent sdkComponent = (SdkComponent) this.first;
                    Context context = (Context) this.second;
                    AtomicBoolean atomicBoolean = SdkComponent.isInitialized;
                    try {
                        // All initialization steps run inside one try. Any Throwable is logged and
                        // the rest are skipped, so setup completion, the timeout stop and the
                        // initialized notification do not happen.
                        Debugger.setup(context);
                        PreferencesStoreHolder storeHolder = sdkComponent.preferencesStoreHolder;
                        // requireNonNull turns a null default preferences object into a
                        // NullPointerException, which the catch below logs.
                        SharedPreferencesStore store = new SharedPreferencesStore(Objects.requireNonNull(PreferenceManager.getDefaultSharedPreferences(context)));
                        storeHolder.store = store;
                        ConsentPreferencesTracker consentTracker = sdkComponent.consentTracker;
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // The listener is registered before the current values are read, so
                        // changes made after registration are also seen.
                        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(consentTracker.preferenceChangeListener);
                        for (String key : ConsentKeys.keys) {
                            consentTracker.readPreference(defaultSharedPreferences, key);
                        }
                        AppSetIdHolder appSetIdHolder = sdkComponent.appSetIdHolder;
                        // compareAndSet lets the app set id request start only once per holder,
                        // even if initialization runs again.
                        if (appSetIdHolder.requested.compareAndSet(false, true)) {
                            TaskManager taskManager = TaskManagerHolder.getTaskManager();
                            ((BackgroundTaskManager) taskManager).execute(new AsyncInitTask(0, context, appSetIdHolder));
                        }
                        // The timeout manager runs from here until setup completes and is stopped
                        // only on the success path.
                        sdkComponent.timeoutManager.start();
                        // firstAppLaunchMs is loaded once, with 0 meaning not yet known. A stored
                        // value wins; on the first launch the current time is saved under
                        // first_app_launch_ms, so later launches read the same value.
                        if (sdkComponent.firstAppLaunchMs == 0L) {
                            SharedPreferences preferences = PreferencesHolder.getPreferences(context);
                            long firstLaunchMs = SharedPreferenceUtilsKt.getLong(preferences, "first_app_launch_ms", 0L);
                            if (firstLaunchMs == 0L) {
                                firstLaunchMs = System.currentTimeMillis();
                                SharedPreferenceUtilsKt.putLong(preferences, "first_app_launch_ms", firstLaunchMs);
                            }
                            sdkComponent.firstAppLaunchMs = firstLaunchMs;
                        }
                        sdkComponent.reflectionManager.initialize(context);
                        // Core networks are registered before asynchronous network initialization
                        // starts.
                        NetworkRegistry.registerCoreNetworks();
                        NetworkRegistry.initializeNetworksAsync(context, null);
                        sdkComponent.completeSetup();
                        sdkComponent.timeoutManager.stop();
                        // Listeners are notified only after completeSetup and after the timeout
                        // manager stops.
                        SdkInitNotifier.notifyInitialized();
                    } catch (Throwable throwable) {
                        Logger.log(throwable);
                    }
                }
                break;
            case 2:
                SessionManager.initialize((SessionManager) this.first, (Context) this.second);
                break;
            default:
                {
                    // Unlike the masked case in InitDataRunnable, model and hardware version are
                    // set as plain text, each only when non-null.
                    DeviceInfo deviceInfo = (DeviceInfo) this.first;
                    InitRequest.Builder builder = (InitRequest.Builder) this.second;
                    String model = deviceInfo.getModel();
                    int utilsValue = Utils.DEFAULT_VALUE;
                    if (model != null) {
                        builder.setModel(model);
                    }
                    String hwv = deviceInfo.getHWV();
                    if (hwv != null) {
                        builder.setHwv(hwv);
                    }
                }
                break;
        }
    }
}
