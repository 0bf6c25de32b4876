/*
 * Holds the panel state and five callbacks so DebugOverlayScreenKt.DebugPanel can be called again
 * later with only a Composer and an Integer.
 */
package com.github.cyvirel.utils.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DebugPanelContent implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> $onClose;
    public final Function0<Unit> $onReset;
    public final Function1<? super Boolean, Unit> $onToggleFirst;
    public final Function1<? super Boolean, Unit> $onToggleSecond;
    public final Function1<? super Boolean, Unit> $onToggleThird;
    public final DebugPanelState $state;

    public DebugPanelContent(DebugPanelState state, Function0<Unit> onClose, Function0<Unit> onReset, Function1<? super Boolean, Unit> onToggleFirst, Function1<? super Boolean, Unit> onToggleSecond, Function1<? super Boolean, Unit> onToggleThird, int changed) {
        this.$state = state;
        this.$onClose = onClose;
        this.$onReset = onReset;
        this.$onToggleFirst = onToggleFirst;
        this.$onToggleSecond = onToggleSecond;
        this.$onToggleThird = onToggleThird;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // num is only unboxed, throwing NullPointerException when null. DebugPanel receives
        // updateChangedFlags(224263) whatever num holds.
        num.intValue();
        // Callbacks go out in the order close, reset, then the three toggles from first to third.
        // Swapping two Function1 toggles would still compile, so this order has to be kept by
        // hand.
        DebugOverlayScreenKt.DebugPanel(this.$state, this.$onClose, this.$onReset, this.$onToggleFirst, this.$onToggleSecond, this.$onToggleThird, composer, RecomposeScopeImplKt.updateChangedFlags(224263));
        return Unit.INSTANCE;
    }
}
