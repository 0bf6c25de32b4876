/*
 * Packs one of six small callbacks into a single Function0. The int opcode picks the branch,
 * target holds the object that branch acts on, and enabled gates it or is passed into it. Both
 * constructors store the same three fields and differ only in argument order. Invoke only reads
 * the final fields, so one instance can run any number of times.
 */
package androidx.compose.foundation.contextmenu;

import android.util.Log;

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.ui.focus.FocusRequester;

import com.github.cyvirel.base.splash.SplashViewModel;
import com.github.cyvirel.utils.utilities.LogUtils;
import com.inmobi.media.Xh;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextMenuDeferredAction implements Function0 {
    public final int opcode;
    public final Object target;
    public final boolean enabled;

    public ContextMenuDeferredAction(Object target, boolean enabled, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.enabled = enabled;
    }

    public final Object invoke() {
        int opcode = this.opcode;
        Unit unit = Unit.INSTANCE;
        boolean enabled = this.enabled;
        Object target = this.target;
        // The opcode selects which captured action this instance performs.
        switch (opcode) {
            case 0:
                // The target must match the type this opcode expects; a mismatch fails here with
                // ClassCastException, not at construction.
                Function0 function = (Function0) target;
                ContextMenuColors contextMenuColors = ContextMenuUiKt.a;
                if (enabled) {
                    function.invoke();
                }
                return unit;
            case 1:
                ((Function1) target).invoke(Boolean.valueOf(!enabled));
                return unit;
            case 2:
                LegacyPlatformTextInputServiceAdapter legacyPlatformTextInputServiceAdapter = (LegacyPlatformTextInputServiceAdapter) target;
                if (enabled) {
                    legacyPlatformTextInputServiceAdapter.i();
                }
                return unit;
            case 3:
                FocusRequester focusRequester = (FocusRequester) target;
                float menuConstant = ExposedDropdownMenuKt.a;
                if (enabled) {
                    FocusRequester.a(focusRequester);
                }
                return unit;
            case 4:
                SplashViewModel splashViewModel = (SplashViewModel) target;
                if (enabled) {
                    // Moves to the next screen before logging, and only when enabled; with false
                    // nothing happens and Unit is returned.
                    splashViewModel.requestNextScreen();
                    int logLevel = LogUtils.logLevel;
                    Log.d("ADH_SplashViewModel", "Onboarding seen before, showing paywall", null);
                }
                return unit;
            default:
                // Any opcode outside 0 to 4 lands here and returns whatever this call yields
                // instead of Unit.
                return Xh.a((Xh) target, enabled);
        }
    }
    public ContextMenuDeferredAction(boolean enabled, Object target, int opcode) {
        this.opcode = opcode;
        this.enabled = enabled;
        this.target = target;
    }
}
