/*
 * Holds the current list type, two flags and three callbacks so
 * DebugOverlayScreenKt.DebugListSection can be called again later with only a Composer and an
 * Integer.
 */
package com.github.cyvirel.utils.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DebugListSectionContent implements Function2<Composer, Integer, Unit> {
    public final DebugListType $currentListType;
    public final boolean $firstFlag;
    public final boolean $secondFlag;
    public final Function0<Unit> $onClearCount;
    public final Function0<Unit> $onRefreshCounts;
    public final Function1<? super DebugListType, Unit> $onToggleList;

    /**
     * The constructor takes onToggleList before onClearCount and onRefreshCounts. This matches the
     * order DebugListSection receives them in invoke, not the order the fields are declared in.
     */
    public DebugListSectionContent(DebugListType currentListType, boolean firstFlag, boolean secondFlag, Function1<? super DebugListType, Unit> onToggleList, Function0<Unit> onClearCount, Function0<Unit> onRefreshCounts, int changed) {
        this.$currentListType = currentListType;
        this.$firstFlag = firstFlag;
        this.$secondFlag = secondFlag;
        this.$onToggleList = onToggleList;
        this.$onClearCount = onClearCount;
        this.$onRefreshCounts = onRefreshCounts;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // num is only unboxed, throwing NullPointerException when null. The section's flags come
        // from updateChangedFlags(1) regardless of num's value.
        num.intValue();
        DebugOverlayScreenKt.DebugListSection(this.$currentListType, this.$firstFlag, this.$secondFlag, this.$onToggleList, this.$onClearCount, this.$onRefreshCounts, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
