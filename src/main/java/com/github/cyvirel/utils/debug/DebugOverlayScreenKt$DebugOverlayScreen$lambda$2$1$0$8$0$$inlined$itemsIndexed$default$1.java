package com.github.cyvirel.utils.debug;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The key of the recent-entries list as LazyListScope.items takes it: itemsIndexed's key(index,
 * item) applied to the entry at that index.
 */
public final class DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$1 implements Function1<Integer, Object> {
    public final Function2 $key;
    public final List $items;

    public DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$1(Function2 key, List items) {
        this.$key = key;
        this.$items = items;
    }

    @Override
    public Object invoke(Integer index) {
        return this.$key.invoke(index, this.$items.get(index));
    }
}
