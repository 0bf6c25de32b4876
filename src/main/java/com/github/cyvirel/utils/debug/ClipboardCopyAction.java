/*
 * Copies one of three values to the clipboard through DebugOverlayScreenKt.copyToClipboard, with
 * type choosing both the label and how the value is read from source. For types 0 and 1 the value
 * is read from the MutableState when invoke runs. The clipboard therefore gets the state's current
 * value, not the value it held when this object was built.
 */
package com.github.cyvirel.utils.debug;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipboardCopyAction implements Function0<Unit> {
    public final int type;
    public final Context context;
    // A MutableState holding the token for types 0 and 1, the device id string otherwise.
    public final Object source;

    public ClipboardCopyAction(int type, Context context, Object source) {
        this.type = type;
        this.context = context;
        this.source = source;
    }

    @Override
    public Unit invoke() {
        // Any type other than 0 or 1, such as 2 or -1, takes the device id branch. A source that
        // does not match the cast in its branch throws ClassCastException.
        switch (this.type) {
            case 0: {
                String value = (String) ((MutableState<?>) this.source).getValue();
                DebugOverlayScreenKt.copyToClipboard(this.context, "Firebase Auth Token", value);
                break;
            }
            case 1: {
                String value = (String) ((MutableState<?>) this.source).getValue();
                DebugOverlayScreenKt.copyToClipboard(this.context, "Firebase Push Token", value);
                break;
            }
            default: {
                String deviceId = (String) this.source;
                DebugOverlayScreenKt.copyToClipboard(this.context, "Device ID", deviceId);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
