/*
 * Refresh actions for the debug panel: kind 0 clears the recent events in FirebaseUtils and then
 * increments refreshCounter, while every other kind only increments it.
 */
package com.github.cyvirel.utils.debug;

import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import com.github.cyvirel.utils.event.FirebaseUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetCounterAction implements Function0 {
    public final int kind;
    public final DebugPanelState state;

    public ResetCounterAction(DebugPanelState debugPanelState, int kind) {
        this.kind = kind;
        this.state = debugPanelState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Cleared before the increment, so the refresh that follows sees the empty list.
                FirebaseUtils.INSTANCE.getRecentEvents().clear();
                SnapshotMutableIntStateImpl counter = (SnapshotMutableIntStateImpl) this.state.refreshCounter;
                // Incrementing writes new Compose state, for example from 4 to 5, so composables
                // that read refreshCounter are recomposed.
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            default: {
                SnapshotMutableIntStateImpl counter = (SnapshotMutableIntStateImpl) this.state.refreshCounter;
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
        }
    }
}
