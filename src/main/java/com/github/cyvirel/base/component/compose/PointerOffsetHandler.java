/*
 * Handles a pointer change together with its offset: it calls a() on the change, then hands the
 * offset to a new CheckUpdateViewKt$CheckUpdateView$6$1$3$1 block passed to BuildersKt.c, and
 * returns Unit.a.
 */
package com.github.cyvirel.base.component.compose;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

public final class PointerOffsetHandler implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        Offset offset = (Offset) obj2;
        // Dereferences the change so a null argument throws NullPointerException before anything
        // else runs.
        pointerInputChange.getClass();
        pointerInputChange.a();
        BuildersKt.c(null, null, null, new CheckUpdateViewKt$CheckUpdateView$6$1$3$1(offset, null), 3);
        return Unit.a;
    }
}
