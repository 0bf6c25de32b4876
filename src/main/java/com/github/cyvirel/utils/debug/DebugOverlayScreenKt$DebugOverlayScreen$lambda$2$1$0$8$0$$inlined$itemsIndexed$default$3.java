/*
 * Composes one row per call, taking the entry from the captured list at the index the lazy list
 * passes. The scope and index are first folded into the change mask so that an unchanged row can
 * be skipped. Otherwise a click lambda is kept in the composer's slot and passed with the entry to
 * DebugListItemRow. The click joins the title with whichever of info and description are non-null,
 * one per line.
 */
package com.github.cyvirel.utils.debug;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * One row of the recent-entries list: DebugListItemRow for the entry at the index; a tap copies
 * the entry (title, caller, parameters) to the clipboard under its title.
 */
public final class DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$3 implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final Context $context;
    public final List $items;

    public DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$3(Context context, List items) {
        this.$context = context;
        this.$items = items;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer indexArg, Composer composer, Integer changedArg) {
        int index = indexArg;
        int dirty = changedArg;
        // The 6 mask holds the scope's state: when the caller left it 0, the composer is asked,
        // with 4 for changed and 2 for unchanged.
        if ((dirty & 6) == 0) {
            dirty |= composer.changed(scope) ? 4 : 2;
        }
        // The 48 mask does the same for the index, with 32 for changed and 16 for unchanged.
        if ((dirty & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            DebugListItem item = (DebugListItem) this.$items.get(index);
            Context context = this.$context;
            // The click is kept while the entry and the context stay the same.
            boolean invalid = composer.changed(item) | composer.changedInstance(context);
            Object onClick = composer.rememberedValue();
            // Empty marks a slot never written, so the first composition of each row always builds
            // the lambda.
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> {
                    StringBuilder text = new StringBuilder(item.title);
                    if (item.info != null) {
                        text.append('\n').append(item.info);
                    }
                    // Example: title "Stop", info null and description "x" give the text
                    // "Stop\nx".
                    if (item.description != null) {
                        text.append('\n').append(item.description);
                    }
                    DebugOverlayScreenKt.copyToClipboard(context, item.title, text.toString());
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            DebugOverlayScreenKt.DebugListItemRow(item, (Function0<Unit>) onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
