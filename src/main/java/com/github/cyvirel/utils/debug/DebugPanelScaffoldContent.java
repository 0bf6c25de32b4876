/*
 * Builds the full-screen debug panel through a ScaffoldKt call. The twelve captured values are
 * split: a DebugScreenContent gets onClose and onRefresh, and a DebugPanelColumnContent gets the
 * other ten and receives PaddingValues when invoked. Both are wrapped by ComposableLambdaKt.c
 * under fixed integer keys, and a color read from MaterialTheme is passed as the background. New
 * wrapper objects are created on every pass that runs the body.
 */
package com.github.cyvirel.utils.debug;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DebugPanelScaffoldContent implements Function2<Composer, Integer, Unit> {
    public final DebugListType $currentListType;
    public final Context $context;
    public final boolean $firstFlag;
    public final List<?> $firstList;
    public final boolean $secondFlag;
    public final List<?> $secondList;
    public final DebugPanelState $state;
    public final Function0<Unit> $onClose;
    public final Function0<Unit> $onRefresh;
    public final Function1<? super Boolean, Unit> $onToggleFirst;
    public final Function1<? super Boolean, Unit> $onToggleSecond;
    public final Function1<? super Boolean, Unit> $onToggleThird;

    public DebugPanelScaffoldContent(Function0<Unit> onClose, Function0<Unit> onRefresh, DebugPanelState state, Function1<? super Boolean, Unit> onToggleFirst, Function1<? super Boolean, Unit> onToggleSecond, Function1<? super Boolean, Unit> onToggleThird, DebugListType currentListType, boolean firstFlag, boolean secondFlag, List<?> firstList, List<?> secondList, Context context) {
        this.$onClose = onClose;
        this.$onRefresh = onRefresh;
        this.$state = state;
        this.$onToggleFirst = onToggleFirst;
        this.$onToggleSecond = onToggleSecond;
        this.$onToggleThird = onToggleThird;
        this.$currentListType = currentListType;
        this.$firstFlag = firstFlag;
        this.$secondFlag = secondFlag;
        this.$firstList = firstList;
        this.$secondList = secondList;
        this.$context = context;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // When this check fails, the scaffold is not built and composer.k() runs instead.
        if (composer.z(num.intValue() & 1, (num.intValue() & 3) != 2)) {
            FillElement fillElement = SizeKt.c;
            // The background is read from the theme on every pass that runs the body, so a theme
            // change is picked up the next time it runs.
            long background = MaterialTheme.a(composer).p;
            // The ten column arguments must follow DebugPanelColumnContent's constructor order,
            // with state first and context last. The two boolean and the two List parameters could
            // be swapped without a compile error.
            ScaffoldKt.a(fillElement, ComposableLambdaKt.c(1358785688, new DebugScreenContent(3, this.$onClose, this.$onRefresh), composer), null, null, null, 0, background, 0L, null, ComposableLambdaKt.c(1839674403, new DebugPanelColumnContent(this.$state, this.$onToggleFirst, this.$onToggleSecond, this.$onToggleThird, this.$currentListType, this.$firstFlag, this.$secondFlag, this.$firstList, this.$secondList, this.$context), composer), composer, 805306422, 444);
        } else {
            composer.k();
        }
        return Unit.INSTANCE;
    }
}
