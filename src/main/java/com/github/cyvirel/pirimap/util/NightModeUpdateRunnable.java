/*
 * Runs the delayed steps of the ambient-light night mode monitor. Action 0 applies the most recent
 * pending light reading, and any other action handles a sensor timeout. Each first clears the
 * monitor's handle for its own task, so the monitor sees no pending task of that kind. Both read
 * and write the monitor's fields directly.
 */
package com.github.cyvirel.pirimap.util;

public final class NightModeUpdateRunnable implements Runnable {
    public final int action;
    public final PiriMapAmbientNightModeMonitor monitor;

    public NightModeUpdateRunnable(PiriMapAmbientNightModeMonitor piriMapAmbientNightModeMonitor, int i) {
        this.action = i;
        this.monitor = piriMapAmbientNightModeMonitor;
    }

    private final void applyPendingReading() {
        this.monitor.delayedApplyTask = null;
        Float pending = this.monitor.pendingReading;
        if (pending != null) {
            float floatValue = pending.floatValue();
            // The reading is consumed, so a second run without a new reading changes nothing.
            this.monitor.pendingReading = null;
            PiriMapAmbientNightModeMonitor piriMapAmbientNightModeMonitor = this.monitor;
            boolean wasNight = piriMapAmbientNightModeMonitor.nightMode;
            // Separate enter and leave thresholds so the mode does not flicker around a single value
            boolean isNight = wasNight ? floatValue < 35.0f : floatValue <= 12.0f;
            // The callback fires only on an actual switch. For example, a reading of 20 keeps
            // whichever mode was active: night stays on since 20 < 35, and day stays on since 20 >
            // 12.
            if (isNight != wasNight) {
                piriMapAmbientNightModeMonitor.nightMode = isNight;
                piriMapAmbientNightModeMonitor.nightModeCallback.invoke(Boolean.valueOf(piriMapAmbientNightModeMonitor.nightMode));
            }
        }
    }

    private final void onSensorTimeout() {
        this.monitor.sensorTimeoutTask = null;
        // A disabled monitor ignores the timeout.
        if (this.monitor.enabled) {
            Float last = this.monitor.lastSensorReading;
            // When there is a last sensor value, it is scheduled again with the second argument
            // true; when there is none, the monitor recomputes night mode through
            // refreshNightMode.
            if (last != null) {
                this.monitor.scheduleReading(last.floatValue(), true);
            } else {
                this.monitor.refreshNightMode();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                applyPendingReading();
                return;
            default:
                onSensorTimeout();
                return;
        }
    }
}
