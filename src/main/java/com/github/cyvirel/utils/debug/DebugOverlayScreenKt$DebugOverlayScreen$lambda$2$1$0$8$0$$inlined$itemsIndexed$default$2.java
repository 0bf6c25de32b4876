package com.github.cyvirel.utils.debug;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The content type of the recent-entries list: itemsIndexed's default, null for every entry.
 */
public final class DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$2 implements Function1<Integer, Object> {
    public final List $items;

    public DebugOverlayScreenKt$DebugOverlayScreen$lambda$2$1$0$8$0$$inlined$itemsIndexed$default$2(List items) {
        this.$items = items;
    }

    @Override
    public Object invoke(Integer index) {
        this.$items.get(index);
        return null;
    }
}
