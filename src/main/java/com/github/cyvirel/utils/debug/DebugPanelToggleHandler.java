/*
 * Handles value changes from the debug panel's switches and tab selector, with kind choosing the
 * action: 0 for debug premium, 1 for ads real-ID testing, 2 for log-to-file capture, and anything
 * else for the selected list tab. Each switch case first writes the new value into the matching
 * Compose state on DebugPanelState. It then passes the value to LocalDatabase.put under its key
 * and runs any side effect. Every call returns Unit.
 */
package com.github.cyvirel.utils.debug;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.github.cyvirel.utils.shader_pref.DefaultValue;
import com.github.cyvirel.utils.shader_pref.LocalDatabase;
import com.github.cyvirel.utils.shader_pref.PreferenceType;
import com.github.cyvirel.utils.subscription.SubscriptionUtils;
import com.github.evvelia.ContextShare;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DebugPanelToggleHandler implements Function1 {
    public final int kind;
    public final DebugPanelState state;

    public DebugPanelToggleHandler(DebugPanelState debugPanelState, int kind) {
        this.kind = kind;
        this.state = debugPanelState;
    }

    @Override
    public final Object invoke(Object value) {
        DebugPanelState state = this.state;
        switch (this.kind) {
            case 0: {
                Boolean it = (Boolean) value;
                boolean enabled = it;
                ((SnapshotMutableStateImpl) state.debugPremium).setValue(it);
                // Skipped when the flag already matches, so repeating the same value neither
                // stores nor notifies.
                if (SubscriptionUtils.INSTANCE.getDebugPremium() != enabled) {
                    // Read before setDebugPremium, so notifyStatusChanged receives the premium
                    // status from before the switch.
                    boolean status = SubscriptionUtils.isPremium();
                    SubscriptionUtils.INSTANCE.setDebugPremium(enabled);
                    LocalDatabase.put(it, "debug_premium");
                    SubscriptionUtils.INSTANCE.notifyStatusChanged(status);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean it = (Boolean) value;
                ((SnapshotMutableStateImpl) state.adsRealIdTesting).setValue(it);
                LocalDatabase.put(it, "ads_real_id_testing");
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean it = (Boolean) value;
                ((SnapshotMutableStateImpl) state.logFileDebug).setValue(it);
                LocalDatabase.put(it, "enable_log_file_debug");
                try {
                    // Branches on the value read back through LocalDatabase.get, with false as the
                    // fallback, rather than on it directly.
                    if ((Boolean) LocalDatabase.get("enable_log_file_debug", new DefaultValue.BooleanDefault(false),
                            PreferenceType.Config.INSTANCE)) {
                        // Any earlier capture process is destroyed first, so this field holds at
                        // most one logcat writer. Turning the switch on again always starts a new
                        // file.
                        Process process = LogFileDebug.process;
                        if (process != null) {
                            process.destroy();
                        }
                        LogFileDebug.process = null;
                        Context context = ContextShare.getCurrentContext();
                        File file = new File(context.getExternalFilesDir(null), "logs");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The file name is log_ followed by the current epoch milliseconds and
                        // .txt, inside a logs folder of the external files directory, which is
                        // created if absent.
                        StringBuilder sb = new StringBuilder("log_");
                        sb.append(System.currentTimeMillis());
                        sb.append(".txt");
                        File file2 = new File(file, sb.toString());
                        // waitFor makes the buffer clear finish before capture starts, so the new
                        // file begins without older log lines.
                        Runtime.getRuntime().exec("logcat -c").waitFor();
                        LogFileDebug.process = Runtime.getRuntime().exec("logcat -f " + file2.getAbsolutePath());
                        Log.i("ADH_LogFileDebug", "Log file debug ENABLED. Writing logs to: " + file2.getAbsolutePath());
                    } else {
                        Process process2 = LogFileDebug.process;
                        if (process2 != null) {
                            process2.destroy();
                        }
                        LogFileDebug.process = null;
                        Log.i("ADH_LogFileDebug", "Log file debug DISABLED. Stopped writing logs to file.");
                    }
                } catch (Exception e) {
                    // Exceptions from exec, waitFor or the file setup are logged, not rethrown.
                    // The Compose state and the stored flag already hold the new value by then.
                    Log.e("ADH_LogFileDebug", "Failed to initialize log file debug", e);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 2 lands here and expects a DebugListType.
                DebugListType type = (DebugListType) value;
                ((SnapshotMutableStateImpl) state.selectedTab).setValue(type);
                return Unit.INSTANCE;
            }
        }
    }
}
