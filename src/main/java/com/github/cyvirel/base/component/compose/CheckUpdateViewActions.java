/*
 * Runs one of two fixed pairs of CheckUpdateViewKt$CheckUpdateView$6$1 blocks, each passed to
 * BuildersKt.c, picked by the branch number given at construction. The call takes no arguments and
 * returns Unit.a.
 */
package com.github.cyvirel.base.component.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class CheckUpdateViewActions implements Function0 {
    public final int branch;

    public CheckUpdateViewActions(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the $1$1 pair; every other value, such as 1 or -5, falls to the default
        // $1$2 pair.
        switch (this.branch) {
            case 0:
                BuildersKt.c(null, null, null, new CheckUpdateViewKt$CheckUpdateView$6$1$1$1(2, null), 3);
                BuildersKt.c(null, null, null, new CheckUpdateViewKt$CheckUpdateView$6$1$1$2(2, null), 3);
                return Unit.a;
            default:
                BuildersKt.c(null, null, null, new CheckUpdateViewKt$CheckUpdateView$6$1$2$1(2, null), 3);
                BuildersKt.c(null, null, null, new CheckUpdateViewKt$CheckUpdateView$6$1$2$2(2, null), 3);
                return Unit.a;
        }
    }
}
