/*
 * Provides Function1 callbacks for the debug overlay, with kind choosing the behavior. Kinds 0, 1
 * and 2 each write a Boolean into one DebugPanelState field (debug premium, ads real-ID testing,
 * log-file capture), then forward the same value to the handler held in second. Any other kind
 * receives a LazyListScope and fills it with the debug items from first, drawn with the context
 * from second. Every path returns Unit.
 */
package com.github.cyvirel.utils.debug;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class DebugToggleCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DebugToggleCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                DebugPanelState state = (DebugPanelState) this.first;
                Function1 onPremiumChanged = (Function1) this.second;
                Boolean it = (Boolean) value;
                ((SnapshotMutableStateImpl) state.debugPremium).setValue(it);
                onPremiumChanged.invoke(it);
                break;
            }
            case 1: {
                DebugPanelState state = (DebugPanelState) this.first;
                Function1 onAdsTestingChanged = (Function1) this.second;
                Boolean it = (Boolean) value;
                ((SnapshotMutableStateImpl) state.adsRealIdTesting).setValue(it);
                onAdsTestingChanged.invoke(it);
                break;
            }
            case 2: {
                DebugPanelState state = (DebugPanelState) this.first;
                Function1 onLoggingChanged = (Function1) this.second;
                Boolean it = (Boolean) value;
                ((SnapshotMutableStateImpl) state.logFileDebug).setValue(it);
                onLoggingChanged.invoke(it);
                break;
            }
            default: {
                // Fills the lazy column with one entry per debug item.
                List debugItems = (List) this.first;
                Context context = (Context) this.second;
                LazyListScope lazyColumn = (LazyListScope) value;
                // Key of each entry: title, timestamp, info and index joined by "_".
                Function2<Integer, DebugListItem, String> itemKey = (index, item) -> item.title + "_" + item.timestamp + "_" + item.info + "_" + index;
                // The arguments follow LazyListScope.items(count, key, contentType, itemContent):
                // one entry per list element, keys from itemKey, and row content built with
                // context.
                lazyColumn.items(debugItems.size(),
                        new DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$1(itemKey, debugItems),
                        new DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$2(debugItems),
                        (Function4) new ComposableLambdaImpl(2039820996, true,
                                new DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$3(context, debugItems)));
                break;
            }
        }
        return unit;
    }
}
