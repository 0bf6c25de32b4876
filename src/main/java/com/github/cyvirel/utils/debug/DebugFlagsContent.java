/*
 * Holds three flag values and their three change callbacks so
 * DebugOverlayScreenKt.DebugFlagsSection can be called again later with only a Composer and an
 * Integer.
 */
package com.github.cyvirel.utils.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DebugFlagsContent implements Function2<Composer, Integer, Unit> {
    public final boolean $firstFlag;
    public final boolean $secondFlag;
    public final boolean $thirdFlag;
    public final Function1<? super Boolean, Unit> $onFirstChange;
    public final Function1<? super Boolean, Unit> $onSecondChange;
    public final Function1<? super Boolean, Unit> $onThirdChange;

    public DebugFlagsContent(boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function1<? super Boolean, Unit> onFirstChange, Function1<? super Boolean, Unit> onSecondChange, Function1<? super Boolean, Unit> onThirdChange, int changed) {
        this.$firstFlag = firstFlag;
        this.$secondFlag = secondFlag;
        this.$thirdFlag = thirdFlag;
        this.$onFirstChange = onFirstChange;
        this.$onSecondChange = onSecondChange;
        this.$onThirdChange = onThirdChange;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // The Integer is only unboxed, which throws NullPointerException when it is null. The
        // section gets updateChangedFlags(1) whatever num holds.
        num.intValue();
        // Arguments are forwarded in constructor order, so each flag goes out beside the callback
        // at the same position: firstFlag with onFirstChange, and so on.
        DebugOverlayScreenKt.DebugFlagsSection(this.$firstFlag, this.$secondFlag, this.$thirdFlag, this.$onFirstChange, this.$onSecondChange, this.$onThirdChange, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
