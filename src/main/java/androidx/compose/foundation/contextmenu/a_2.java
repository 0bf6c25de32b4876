/*
 * Adapts an eight-argument function call into a single call of ContextMenuUiKt.c. invoke casts the
 * boxed arguments and hands them to a. a builds a flags int from the caller's flags and from
 * composer checks, using three bits for each parameter slot. It then either calls c with a
 * repacked copy of those flags or calls composer.k.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function8;

public final class a_2 implements Function8 {
    @Override
    public final Object invoke(Object modifierArg, Object labelArg, Object enabledArg, Object colorsArg,
            Object iconArg, Object onClickArg, Object composerArg, Object changedArg) {
        return a(labelArg, (Boolean) enabledArg, colorsArg, iconArg, onClickArg, (Composer) composerArg,
                (Integer) changedArg);
    }

    public final Object a(Object labelArg, Boolean enabledArg, Object colorsArg, Object iconArg, Object onClickArg,
            Composer composer, Integer changedArg) {
        String str = (String) labelArg;
        boolean booleanValue = enabledArg;
        ContextMenuColors contextMenuColors = (ContextMenuColors) colorsArg;
        Function3 function3 = (Function3) iconArg;
        Function0 function0 = (Function0) onClickArg;
        int intValue = changedArg;
        Modifier.Companion companion = Modifier.Companion.a;
        // Collect the per-parameter change flags for the composable call
        int dirty;
        // A slot is filled only when the caller left its bits at zero. If the composer check
        // returns true, the slot gets its higher bit, otherwise its lower one. For example, the
        // label slot at 0x30 gets 32 or 16.
        if ((intValue & 6) == 0) {
            dirty = (composer.o(companion) ? 4 : 2) | intValue;
        } else {
            dirty = intValue;
        }
        if ((intValue & 0x30) == 0) {
            dirty |= composer.o(str) ? 32 : 16;
        }
        if ((intValue & 0x180) == 0) {
            dirty |= composer.q(booleanValue) ? 256 : 128;
        }
        if ((intValue & 0xc00) == 0) {
            dirty |= composer.o(contextMenuColors) ? 2048 : 1024;
        }
        if ((intValue & 0x6000) == 0) {
            dirty |= composer.H(function3) ? 16384 : 8192;
        }
        if ((intValue & 0x30000) == 0) {
            dirty |= composer.H(function0) ? 131072 : 65536;
        }
        // The second argument is false only when bit 0 is clear and bits 1, 4, 7, 10, 13, 16 and
        // 19 are all set, which is what masking with 599187 and comparing to 599186 tests.
        if (composer.z(dirty & 1, (dirty & 599187) != 599186)) {
            // The repacking moves the label, enabled and colors slots down one place and moves the
            // modifier slot up to fourth, matching c's argument order. Icon and onClick stay where
            // they are. For example, label bits 0x30 shifted right by 3 become 0x6, and modifier
            // bits 0x6 shifted left by 9 become 0xc00, inside mask 0x1c00.
            ContextMenuUiKt.c(str, booleanValue, contextMenuColors, companion, function3, function0, composer,
                    dirty >> 3 & 0x3fe | dirty << 9 & 0x1c00 | 0xe000 & dirty | dirty & 0x70000);
        } else {
            composer.k();
        }
        return Unit.INSTANCE;
    }
}
