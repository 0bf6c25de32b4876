/*
 * Emits one item for each entry of options inside a ColumnScope. Each item gets a TextContent
 * label and a click handler that captures onToggleList, the entry's DebugListType and the shared
 * expanded state. A handler is rebuilt only when its checks flag a change or composer.F() returns
 * the empty sentinel. Otherwise the object composer.F() returned is used again.
 */
package com.github.cyvirel.utils.debug;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.consent.TextContent;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DebugMenuItemsContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final List<? extends Pair<? extends DebugListType, String>> $options;
    public final Function1<? super DebugListType, Unit> $onToggleList;
    public final MutableState<Boolean> $expanded;

    public DebugMenuItemsContent(List<? extends Pair<? extends DebugListType, String>> options, Function1<? super DebugListType, Unit> onToggleList, MutableState<Boolean> expanded) {
        this.$options = options;
        this.$onToggleList = onToggleList;
        this.$expanded = expanded;
    }

    @Override
    public Unit invoke(ColumnScope columnScope, Composer composer, Integer num) {
        int changed = num;
        columnScope.getClass();
        // When this check fails, the loop is skipped and composer.k() runs instead, so no items
        // are emitted on that pass.
        if (composer.z(changed & 1, (changed & 0x11) != 16)) {
            // One dropdown item per list type option.
            for (Pair<? extends DebugListType, String> option : this.$options) {
                DebugListType listType = (DebugListType) option.a;
                Object label = option.b;
                // getClass() on a null label throws NullPointerException before any part of that
                // entry's item is built.
                label.getClass();
                String text = (String) label;
                ComposableLambdaImpl itemText = ComposableLambdaKt.c(-1469302207, new TextContent(text, 3), composer);
                Function1<? super DebugListType, Unit> onToggleList = this.$onToggleList;
                // Using | rather than || makes both checks run for every entry, even when the
                // first already reports a change. Keying on the ordinal ties each handler to its
                // entry's list type, so two entries with different types never share a handler by
                // accident.
                boolean invalid = composer.o(onToggleList) | composer.s(listType.ordinal());
                Object onClick = composer.F();
                if (invalid || onClick == Composer.Companion.a) {
                    onClick = new androidx.compose.foundation.gestures.e(onToggleList, listType, this.$expanded, 10);
                    composer.A(onClick);
                }
                AndroidMenu_androidKt.a(itemText, (Function0) onClick, null, false, null, null, composer, 6, 508);
            }
        } else {
            composer.k();
        }
        return Unit.INSTANCE;
    }
}
